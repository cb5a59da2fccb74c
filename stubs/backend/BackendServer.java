/*
 * 后端替身: a stand-in for the app's server (ApiClient.ApiService), for local runs and tests.
 * It loads the JSON data file named on its command line, listens on 127.0.0.1 and computes every
 * answer from that data and the request. It also serves the update check (GET /update/latest) and
 * the files kept beside the data file (GET /files/NAME).
 * Data: sites (the first is the default), users (info, welfare, certification, douyin), banners,
 * fans_banners, products (one list per /api/v1/wx/product/X path), tasks, squares, posters, courses, build.
 * Run: java -cp gson-2.10.1.jar stubs/backend/BackendServer.java stubs/backend/data.json 8080
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String PRODUCT = "/api/v1/wx/product/";
    private final JsonObject data;
    private final Path dir;
    private final Map<String, String> codes = new HashMap<>();      // phone -> last code sent
    private final Map<String, JsonObject> tokens = new HashMap<>(); // token -> user
    private final SecureRandom random = new SecureRandom();

    private BackendServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        dir = dataFile.toAbsolutePath().getParent();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(Path dataFile, int port) throws IOException {
        BackendServer backend = new BackendServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                Path file = dir.resolve(name.matches("[\\w-][\\w.-]*") ? name : "-");
                if (!Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                }
                return;
            }
            JsonElement answer;
            if (path.equals("/update/latest")) {
                answer = latest(ex);
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                answer = answer(path, body, tokens.get(ex.getRequestHeaders().getFirst("token")));
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(resp("1", "请求有误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, JsonObject body, JsonObject user) {
        switch (path) {
            case "/api/v1/promoter/send": {
                String phone = str(body, "phone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return resp("1", "请输入正确的手机号", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("code for " + phone + ": " + code);
                return resp("0", "发送成功", null);
            }
            case "/api/v1/wx/applet/phone/code": {
                String phone = str(body, "direct_phone");
                String code = str(body, "code");
                if (code == null || !code.equals(codes.get(phone))) {
                    return resp("1", "验证码错误", null);
                }
                JsonObject found = userByPhone(phone);
                if (found == null) {
                    return resp("1", "用户不存在", null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, found);
                JsonObject login = new JsonObject();
                login.addProperty("token", token);
                return resp("0", "登录成功", login);
            }
            case "/api/v1/wx/applet/site": {
                JsonArray sites = data.getAsJsonArray("sites");
                if (!has(body, "site_account_id")) {
                    return resp("0", "ok", sites.get(0));
                }
                for (JsonElement site : sites) {
                    if (num(site.getAsJsonObject(), "site_account_id") == body.get("site_account_id").getAsDouble()) {
                        return resp("0", "ok", site);
                    }
                }
                return resp("1", "站点不存在", null);
            }
            case "/api/v1/wx/ads/manage/list":
                return resp("0", "ok", data.get("banners"));
            case "/api/v1/wx/product/h/fans/list":
                return resp("0", "ok", data.get("fans_banners"));
            case "/api/v1/wx/site/task/list": {
                int taskType = has(body, "taskType") ? body.get("taskType").getAsInt() : 0;
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement t : data.getAsJsonArray("tasks")) {
                    if (taskType == 0 || num(t.getAsJsonObject(), "task_type") == taskType) {
                        list.add(t.getAsJsonObject());
                    }
                }
                return resp("0", "ok", page(list, body));
            }
            case "/api/v1/wx/course/all/list":
                return resp("0", "ok", page(filter("squares", body, null, null), body));
            case "/api/v1/wx/poster/list":
                return resp("0", "ok", page(filter("posters", body, "poster_type", "poster_type"), body));
            case "/api/v1/wx/direct/course/list":
                return resp("0", "ok", page(filter("courses", body, "course_name", "course_name"), body));
            case "/api/v1/wx/good/product/detail": {
                String url = str(body, "dy_url");
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("products").entrySet()) {
                    for (JsonElement p : e.getValue().getAsJsonArray()) {
                        if (url != null && url.equals(str(p.getAsJsonObject(), "detail_url"))) {
                            return resp("0", "ok", p);
                        }
                    }
                }
                return resp("1", "未找到该商品", null);
            }
            case "/api/v1/wx/applet/detail":
            case "/api/v1/wx/direct/byte/welfare/count":
            case "/api/v1/wx/direct/detail":
            case "/api/v1/wx/site/douyin/list":
            case "/api/v1/wx/applet/avatar":
            case "/api/v1/wx/applet/site/name":
            case "/api/v1/wx/applet/logout":
                return user == null ? resp("403", "请先登录", null) : userCall(path, body, user);
            default:
        }
        // 商品列表：路径 /api/v1/wx/product/X 对应 data.products 的 X
        JsonObject lists = data.getAsJsonObject("products");
        String list = path.startsWith(PRODUCT) ? path.substring(PRODUCT.length()) : "";
        return lists.has(list) ? products(lists.getAsJsonArray(list), body) : null;
    }

    private JsonObject userCall(String path, JsonObject body, JsonObject user) {
        JsonObject info = user.getAsJsonObject("info");
        switch (path) {
            case "/api/v1/wx/applet/detail":
                return resp("0", "ok", info);
            case "/api/v1/wx/direct/byte/welfare/count":
                return resp("0", "ok", user.get("welfare"));
            case "/api/v1/wx/direct/detail":
                return resp("0", "ok", user.has("certification") ? user.get("certification") : new JsonObject());
            case "/api/v1/wx/site/douyin/list":
                return resp("0", "ok", user.has("douyin") ? user.get("douyin") : new JsonArray());
            case "/api/v1/wx/applet/avatar":
                if (has(body, "e_nickname")) {
                    info.add("account_nickname", body.get("e_nickname"));
                }
                if (has(body, "e_wx_avatar")) {
                    info.add("account_avatar", body.get("e_wx_avatar"));
                }
                return resp("0", "修改成功", null);
            case "/api/v1/wx/applet/site/name":
                if (str(body, "site_account_name") == null || str(body, "site_account_name").isBlank()) {
                    return resp("1", "名称不能为空", null);
                }
                info.add("site_account_name", body.get("site_account_name"));
                return resp("0", "修改成功", null);
            default: {
                String code = str(body, "code");
                if (code == null || !code.equals(codes.get(str(info, "account_mobile")))) {
                    return resp("1", "验证码错误", null);
                }
                tokens.values().removeIf(u -> u == user);
                return resp("0", "注销成功", null);
            }
        }
    }

    /** 商品列表：按请求过滤、排序后分页 */
    private JsonObject products(JsonArray all, JsonObject body) {
        String[][] eq = {{"type", "rank_type"}, {"product_classify", "product_classify"}, {"material_status", "material_status"}, {"source", "source"}};
        String name = str(body, "product_name");
        List<JsonObject> list = new ArrayList<>();
        next:
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            for (String[] f : eq) {
                if (has(body, f[0]) && num(p, f[1]) != body.get(f[0]).getAsDouble()) {
                    continue next;
                }
            }
            if (name == null || String.valueOf(str(p, "product_name")).contains(name)) {
                list.add(p);
            }
        }
        int sortType = has(body, "sort_type") ? body.get("sort_type").getAsInt() : 0;
        int sortNum = has(body, "sort_num") ? body.get("sort_num").getAsInt() : 0;
        String key = sortType == 3 ? "sales" : "cos_ratio";
        Comparator<JsonObject> byKey = Comparator.comparingDouble(p -> num(p, key));
        if (sortType == 1 || (sortType == 2 || sortType == 3) && sortNum == 2) {
            list.sort(byKey.reversed());
        } else if ((sortType == 2 || sortType == 3) && sortNum == 1) {
            list.sort(byKey);
        }
        return resp("0", "ok", page(list, body));
    }

    /** the entries of a data list whose field contains (text) or equals (number) the body's value */
    private List<JsonObject> filter(String listName, JsonObject body, String bodyKey, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || !has(body, bodyKey) || (o.get(field).getAsJsonPrimitive().isNumber()
                    ? num(o, field) == body.get(bodyKey).getAsDouble() : str(o, field).contains(str(body, bodyKey)))) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject page(List<JsonObject> list, JsonObject body) {
        int page = Math.max(1, has(body, "page") ? body.get("page").getAsInt() : 1);
        int size = Math.max(1, has(body, "pageSize") ? body.get("pageSize").getAsInt() : 10);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            items.add(list.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.add("list", items);
        paged.addProperty("total", list.size());
        paged.addProperty("pageSize", size);
        return paged;
    }

    private JsonObject latest(HttpExchange ex) {
        JsonObject build = data.getAsJsonObject("build");
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        JsonObject out = new JsonObject();
        out.add("buildVersion", build.get("buildVersion"));
        out.addProperty("buildVersionNo", build.get("buildVersionNo").getAsInt());
        out.add("buildUpdateDescription", build.get("buildUpdateDescription"));
        out.addProperty("downloadURL", "http://" + host + "/files/" + str(build, "file"));
        return resp("0", "ok", out);
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (phone != null && phone.equals(str(u.getAsJsonObject().getAsJsonObject("info"), "account_mobile"))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject resp(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    /** a missing number reads as 0, as Gson leaves an absent int field */
    private static double num(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsDouble() : 0;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
