package com.dratanor.app;

import com.dratanor.app.common.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ToastUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.backend.BackendServer;

/**
 * Test helper: starts the backend stand-in once on the address surefire gives as api.base.url,
 * reads the login codes it prints, logs a user in the way LoginActivity stores the session, and
 * waits for answers that come back on the main looper.
 */
public final class TestBackend {
    public static final String OWNER = "13800000001";   // site_status 1
    public static final String PROMOTER = "13900000002"; // site_status 2
    /**
     * Everything written to System.out once the server is started; codeFor searches it.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static boolean started;

    /** Call in @Before: starts the server once; ToastUtil keeps the first test's application otherwise. */
    public static synchronized String url() {
        String url = System.getProperty("api.base.url");
        // This is set on every call, not only the first, because each test has its own
        // application.
        ToastUtil.appContext = RuntimeEnvironment.getApplication();
        if (!started) {
            PrintStream original = System.out;
            // Tee: each byte still goes to the console and is also copied into printed, with
            // autoflush on.
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    original.write(b);
                    // Locked because server threads print while a test reads the buffer in
                    // codeFor.
                    synchronized (printed) {
                        printed.write(b);
                    }
                }
            }, true));
            try {
                // The port comes from api.base.url, so the server listens where the app sends its
                // requests.
                BackendServer.start(Path.of("stubs/backend/data.json"), URI.create(url).getPort());
            } catch (BindException alreadyRunning) {
                // started by an earlier sandbox of this JVM
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // This is also set after a BindException, so no later call in this JVM tries to start
            // the server again.
            started = true;
        }
        return url;
    }

    /** The last login code the server printed for this phone, or null. */
    public static String codeFor(String phone) {
        String out;
        synchronized (printed) {
            out = printed.toString();
        }
        // Matches exactly six digits after the phone. The loop keeps the last match, so a resent
        // code replaces an older one.
        Matcher m = Pattern.compile("code for " + phone + ": (\\d{6})").matcher(out);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Logs the phone's user in against the server and stores token and user as the app does. */
    public static String login(String phone) throws IOException {
        // The send call makes the server print the code that codeFor reads next. The literal
        // "token" header is used because no session exists yet.
        post("/api/v1/promoter/send", "{\"phone\":\"" + phone + "\"}", "token");
        JsonObject login = post("/api/v1/wx/applet/phone/code",
                "{\"direct_phone\":\"" + phone + "\",\"code\":\"" + codeFor(phone) + "\"}", "token");
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject user = post("/api/v1/wx/applet/detail", "{}", token).getAsJsonObject("data");
        MMKV mmkv = MMKV.defaultMMKV();
        // These are the MMKV keys the app reads, so activities built afterwards start with a
        // logged-in user.
        mmkv.encode(Constant.JQQ_TOKEN, token);
        mmkv.encode(Constant.USER_INFO, user.toString());
        return token;
    }

    public static JsonObject post(String path, String json, String token) throws IOException {
        // url() also repeats the per-test setup; it never restarts the server.
        Request request = new Request.Builder().url(url() + path).header("token", token)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        // A new client is made for each call; try-with-resources closes the response body.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 8 s, polling about every 20 ms.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without checking the condition again.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Reached only when the condition stayed false for the whole 8 s.
        throw new AssertionError("timed out waiting for the app");
    }

    /** Runs the main looper for a while so that pending answers are delivered. */
    public static void settle() {
        // Always runs the full 1.5 s. It is used where the expected state equals the current one,
        // so await could not tell when the answer arrived.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
