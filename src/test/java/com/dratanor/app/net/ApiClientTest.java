/*
 * Runs ApiClient's requests against TestBackend, checks CustomGsonConverterFactory, and checks how
 * presenters and loaders react to each answer code. `call` wraps one request in a BaseObserver and
 * blocks until data or an error arrives, rethrowing errors as AssertionError. The endpoint test
 * chains its calls, so later calls depend on earlier state: a login token saved to MMKV, a site
 * and nickname renamed and restored, an account cancelled. `answer` swaps ApiClient.apiService for
 * a proxy that returns a fixed envelope from every method. `run` puts the real service back after
 * each load, and tearDown does the same once more. `view` is one proxy for all callback
 * interfaces, logging each callback into `calls`.
 */
package com.dratanor.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dratanor.app.TestBackend;
import com.dratanor.app.common.Constant;
import com.dratanor.app.entity.BannerData;
import com.dratanor.app.entity.CertificationBean;
import com.dratanor.app.entity.CourseData;
import com.dratanor.app.entity.DouYinManagementData;
import com.dratanor.app.entity.GoodProductDetailsBean;
import com.dratanor.app.entity.LoginBean;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.SecKillProductData;
import com.dratanor.app.entity.SiteAccountBean;
import com.dratanor.app.entity.SquareData;
import com.dratanor.app.entity.SquarePosterData;
import com.dratanor.app.entity.TaskData;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.entity.UserWelfareBean;
import com.dratanor.app.entity.response.AppException;
import com.dratanor.app.entity.response.BaseResp;
import com.dratanor.app.entity.response.BaseResponse;
import com.dratanor.app.ui.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.douyin.account.AccountCallback;
import app.douyin.account.AccountLoader;
import app.douyin.account.NicknameCallback;
import app.douyin.account.NicknameSubmitter;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginView;
import app.net.ApiClient;
import app.net.BaseObserver;
import app.net.OkHttpClientProvider;
import app.net.CustomGsonConverterFactory;
import app.seckill.presenter.ProductListPresenter;
import app.seckill.presenter.ProductListView;
import app.seckill.presenter.SecKillListPresenter;
import app.seckill.presenter.SecKillListView;
import app.seckill.presenter.SecKillPresenter;
import app.seckill.presenter.SecKillView;
import app.task.list.TaskListCallback;
import app.task.list.TaskListLoader;
import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import retrofit2.Converter;

/** ApiClient's calls against the backend stand-in, the converters, and the loaders' code branches. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Holds one entry per callback on the view proxy, as the method name followed by its
     * arguments; run clears it before each load.
     */
    private final List<String> calls = new ArrayList<>();
    private Context context;
    /**
     * Holds the service ApiClient had at setUp. It is restored after every faked load and again in
     * tearDown, so a failed assertion cannot leave the proxy in place for the next test.
     */
    private ApiClient.ApiService real;

    @Before
    public void setUp() {
        TestBackend.url();
        context = RuntimeEnvironment.getApplication();
        real = ApiClient.apiService;
    }

    @After
    public void tearDown() {
        ApiClient.apiService = real;
    }

    /** Runs one call with an observer as a caller would and returns what reached it. */
    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<BaseObserver<T>> request) {
        // A one-slot holder lets the anonymous observer hand back its result; the wait ends only
        // once the slot is non-null.
        Object[] got = new Object[1];
        request.accept(new BaseObserver<T>(context) {
            public boolean isNeedProgressDialog() { return false; }
            public String getTitleMsg() { return null; }
            public void onBaseNext(T data) { got[0] = data; }
            // The error is wrapped in AssertionError so it can share the slot with data, be told
            // apart by type, and be rethrown on the test thread.
            public void onBaseError(Throwable e) { got[0] = new AssertionError(e); }
        });
        TestBackend.await(() -> got[0] != null);
        if (got[0] instanceof AssertionError) {
            throw (AssertionError) got[0];
        }
        return (T) got[0];
    }

    /**
     * Builds "total:id id …"; for example, a total of 3 with products 101, 102 and 107 gives
     * "3:101 102 107". trim drops the trailing space.
     */
    private static String ids(BaseResp<SecKillProductData> resp) {
        StringBuilder s = new StringBuilder(resp.getData().getTotal() + ":");
        for (SecKillProductBean p : resp.getData().getList()) {
            s.append(p.getId()).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * Calls made after this succeed where they were refused before, so the client reads its token
     * from this key.
     */
    private static void useToken(String token) {
        MMKV.defaultMMKV().encode(Constant.JQQ_TOKEN, token);
    }

    @Test
    public void everyCallReachesItsEndpointWithItsBody() throws Exception {
        // A bad phone or a wrong code comes back as code and message through onBaseNext; had it
        // reached onBaseError, call would have thrown.
        assertEquals("请输入正确的手机号", call((BaseObserver<BaseResp> o) -> ApiClient.sendVerifyCode("1380000", 1001L, o)).getMessage());
        assertEquals("0", call((BaseObserver<BaseResp> o) -> ApiClient.sendVerifyCode(TestBackend.PROMOTER, 1001L, o)).getCode());
        assertEquals("验证码错误", call((BaseObserver<BaseResp<LoginBean>> o) ->
                ApiClient.loginByCode(TestBackend.PROMOTER, "000000x", "", 0, 1001L, 0, o)).getMessage());
        String token = call((BaseObserver<BaseResp<LoginBean>> o) -> ApiClient.loginByCode(TestBackend.PROMOTER,
                TestBackend.codeFor(TestBackend.PROMOTER), "", 0, 1001L, 0, o)).getData().getToken();
        // With a null site id the call returns the backend's site, while id 7 is answered with a
        // message that the site does not exist.
        assertEquals("达拉诺站", call((BaseObserver<BaseResp<SiteAccountBean>> o) -> ApiClient.getSiteInfo(null, o)).getData().getSite_account_name());
        assertEquals("站点不存在", call((BaseObserver<BaseResp<SiteAccountBean>> o) -> ApiClient.getSiteInfo(7L, o)).getMessage());
        // Before any token is stored, user info comes back as data whose code is "403", not as an
        // error.
        assertEquals("403", call((BaseObserver<BaseResp<UserInfoBean>> o) -> ApiClient.getUserInfo(1001L, o)).getCode());

        useToken(token);
        UserInfoBean user = call((BaseObserver<BaseResp<UserInfoBean>> o) -> ApiClient.getUserInfo(1001L, o)).getData();
        assertEquals(600.0, call((BaseObserver<BaseResp<UserWelfareBean>> o) -> ApiClient.getUserWelfare(1001L, o)).getData().getAll_total(), 0);
        assertNull(call((BaseObserver<BaseResp<CertificationBean>> o) -> ApiClient.getCertification(1001L, o)).getData().id);
        assertEquals(0, call((BaseObserver<DouYinManagementData> o) -> ApiClient.getDouyinAccountList(o)).getData().size());
        assertEquals("名称不能为空", call((BaseObserver<BaseResp> o) -> ApiClient.updateSiteName(" ", 1001L, o)).getMessage());
        // Renames the site and the nickname, reads them back, then writes back the values held in
        // `user`, so the backend ends with the names it started with.
        call((BaseObserver<BaseResp> o) -> ApiClient.updateSiteName("新站名", 1001L, o));
        call((BaseObserver<BaseResp> o) -> ApiClient.updateNickname("新昵称", "http://127.0.0.1/a.png", 1001L, o));
        UserInfoBean changed = call((BaseObserver<BaseResp<UserInfoBean>> o) -> ApiClient.getUserInfo(1001L, o)).getData();
        assertEquals("新站名 新昵称 http://127.0.0.1/a.png", changed.getSite_account_name() + " " + changed.getAccount_nickname() + " " + changed.getAccount_avatar());
        call((BaseObserver<BaseResp> o) -> ApiClient.updateSiteName(user.getSite_account_name(), 1001L, o));
        call((BaseObserver<BaseResp> o) -> ApiClient.updateNickname(user.getAccount_nickname(), user.getAccount_avatar(), 1001L, o));
        // A wrong code does not cancel the account. After a fresh code is sent, cancelling
        // succeeds, and user info is refused with 403 again, so cancelling also ends the token.
        assertEquals("验证码错误", call((BaseObserver<BaseResp<BaseResp>> o) -> ApiClient.cancelAccount("1", o)).getMessage());
        call((BaseObserver<BaseResp> o) -> ApiClient.sendVerifyCode(TestBackend.PROMOTER, 1001L, o));
        assertEquals("注销成功", call((BaseObserver<BaseResp<BaseResp>> o) -> ApiClient.cancelAccount(TestBackend.codeFor(TestBackend.PROMOTER), o)).getMessage());
        assertEquals("403", call((BaseObserver<BaseResp<UserInfoBean>> o) -> ApiClient.getUserInfo(1001L, o)).getCode());

        // From here the test checks list endpoints. Page, size and filter arguments decide the
        // total and the order of ids. For example, the two getProductLibraryList calls return the
        // same three ids in different orders.
        assertEquals(4, call((BaseObserver<BannerData> o) -> ApiClient.getBannerList(1001L, o)).getData().size());
        assertEquals("品牌粉丝专区2", call((BaseObserver<BannerData> o) -> ApiClient.getBrandFansBannerList(1001L, o)).getData().get(1).getAds_title());
        assertEquals("抖音橱窗运营", call((BaseObserver<BaseResp<CourseData>> o) -> ApiClient.getCourseList(1, 10, 0, "抖音", 1001L, o)).getData().getList().get(1).getCourse_name());
        assertEquals(5, call((BaseObserver<BaseResp<SquareData>> o) -> ApiClient.getSquareList(1, 2, 1001L, o)).getData().getTotal());
        assertEquals("海报6", call((BaseObserver<BaseResp<SquarePosterData>> o) -> ApiClient.getPosterList(1, 10, "11", 1001L, o)).getData().getList().get(0).getPoster_name());
        // Page 2 with size 2 of a 4-task list starts with the task named 商品任务11.
        TaskData tasks = call((BaseObserver<BaseResp<TaskData>> o) -> ApiClient.getTaskList(2, 2, 3, o)).getData();
        assertEquals("4 商品任务11", tasks.getTotal() + " " + tasks.getList().get(0).getTask_name());
        assertEquals("高佣蛋白粉", call((BaseObserver<BaseResp<GoodProductDetailsBean>> o) ->
                ApiClient.getDetailPopup("https://haohuo.example/views/product/item?id=501", 1001L, o)).getData().getProduct_name());
        assertEquals("未找到该商品", call((BaseObserver<BaseResp<GoodProductDetailsBean>> o) -> ApiClient.getDetailPopup("x", 1001L, o)).getMessage());
        // The type argument of call is inferred from ids' parameter, so each lambda needs no
        // explicit observer type.
        assertEquals("3:101 102 107", ids(call(o -> ApiClient.getSecKillProductList(1, 10, 1001L, 1, o))));
        assertEquals("3:202 201 203", ids(call(o -> ApiClient.getProductLibraryList(1, 10, 1001L, 3, 2, 100, null, o))));
        assertEquals("3:203 201 202", ids(call(o -> ApiClient.getProductLibraryList(1, 10, 1001L, 1, 1, 100, "一元购", o))));
        assertEquals("2:605 604", ids(call(o -> ApiClient.getRedPacketList(1, 10, 1001L, 2, 1, 1, 0, null, o))));
        assertEquals("3:304 305 306", ids(call(o -> ApiClient.getNewProductList(1, 10, 1001L, 2, o))));
        assertEquals("4:403 404", ids(call(o -> ApiClient.getTodaySeckillList(2, 2, 1001L, 0, 7, o))));
        assertEquals("5:501 502 503 504 505", ids(call(o -> ApiClient.getHotProductList(1, 10, 1001L, o))));
    }

    @Test
    public void errorsReachAnObserverWithoutContextAndReleaseLogsNoBodies() {
        Throwable[] got = new Throwable[1];
        // The observer is built without a context, yet it still shows the toast and passes the
        // exception to onBaseError.
        new BaseObserver<BaseResp>() {
            public boolean isNeedProgressDialog() { return false; }
            public String getTitleMsg() { return null; }
            public void onBaseNext(BaseResp data) { }
            public void onBaseError(Throwable e) { got[0] = e; }
        }.onError(new UnknownHostException());
        assertEquals("网络连接错误，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(got[0] instanceof UnknownHostException);

        // Clearing the cached client makes getClient build a new one. Any HttpLoggingInterceptor
        // on it must be at Level.NONE; the loop also passes when the client has no such
        // interceptor.
        OkHttpClientProvider.client = null;
        for (Interceptor interceptor : OkHttpClientProvider.getClient().interceptors()) {
            if (interceptor instanceof HttpLoggingInterceptor) {
                assertEquals(HttpLoggingInterceptor.Level.NONE, ((HttpLoggingInterceptor) interceptor).getLevel());
            }
        }
    }

    @Test
    public void convertersTurnFailuresAndMalformedJsonIntoAppException() throws Exception {
        CustomGsonConverterFactory factory = CustomGsonConverterFactory.createDefault();
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // A BaseResponse with numeric code 1 converts normally, and a BaseResp with string code
        // "403" converts without throwing, keeping its message for the caller.
        Converter<ResponseBody, ?> base = factory.responseBodyConverter(BaseResponse.class, new Annotation[0], null);
        assertEquals("好", ((BaseResponse) base.convert(ResponseBody.create("{\"code\":1,\"msg\":\"好\"}", json))).msg);
        Converter<ResponseBody, ?> resp = factory.responseBodyConverter(new TypeToken<BaseResp<UserInfoBean>>() { }.getType(), new Annotation[0], null);
        assertEquals("请先登录", ((BaseResp<?>) resp.convert(ResponseBody.create("{\"code\":\"403\",\"msg\":\"请先登录\"}", json))).getMessage());
        // Each row is a body and the AppException message it must raise. The ternary sends the
        // code-0 body through the BaseResponse converter, which raises with the server's msg. The
        // HTML body goes through the BaseResp converter and fails parsing. fail() runs only if
        // convert returns.
        String[][] failures = {{"{\"code\":0,\"msg\":\"余额不足\"}", "余额不足"}, {"<html>502</html>", "数据解析失败"}};
        for (String[] f : failures) {
            try {
                (f[1].equals("余额不足") ? base : resp).convert(ResponseBody.create(f[0], json));
                fail(f[0]);
            } catch (AppException e) {
                assertEquals(f[1], e.getMessage());
            }
        }
        // The request converter writes a map as JSON with a UTF-8 content type; the non-ASCII
        // value is written as-is rather than escaped.
        RequestBody body = ((Converter<Map<String, String>, RequestBody>) factory.requestBodyConverter(
                new TypeToken<Map<String, String>>() { }.getType(), new Annotation[0], new Annotation[0], null)).convert(Map.of("phone", "站"));
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=UTF-8 {\"phone\":\"站\"}", body.contentType() + " " + buffer.readUtf8());
    }

    /**
     * Every call is answered with this envelope (data shaped for the call's answer type, or none): the stand-in
     * answers product and task lists only with "0", so the other codes reach the loaders through ApiService here.
     */
    private void answer(String code, boolean withData) {
        // Each method's answer type is taken as the first type argument of its generic return
        // type, for example X in Observable<X>. The envelope is parsed into that type, so any
        // method whose return type is not parameterized would fail the cast.
        ApiClient.apiService = (ApiClient.ApiService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ApiClient.ApiService.class}, (p, m, a) -> {
            Type type = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
            // BannerData and DouYinManagementData take data as an array, and every other type
            // takes an object with an empty list. For example, answer("7", true) makes a task call
            // return {"code":"7","msg":"失败7","data":{"list":[]}}. With withData false the data
            // field is left out.
            String data = !withData ? "" : type == BannerData.class || type == DouYinManagementData.class ? ",\"data\":[]" : ",\"data\":{\"list\":[]}";
            return Observable.just(new Gson().fromJson("{\"code\":\"" + code + "\",\"msg\":\"失败" + code + "\"" + data + "}", type));
        });
    }

    /** One view for every presenter and loader: it records each callback with its arguments (lists by size). */
    private Object view() {
        Class<?>[] views = {SecKillView.class, SecKillListView.class, ProductListView.class, TaskListCallback.class,
                AccountCallback.class, NicknameCallback.class, LoginView.class};
        return Proxy.newProxyInstance(getClass().getClassLoader(), views, (p, m, a) -> {
            StringBuilder s = new StringBuilder(m.getName());
            for (Object arg : a == null ? new Object[0] : a) {
                // A list is logged by its size and a LoginBean as the word "token", so the asserts
                // are independent of their contents; a null argument is logged as "null".
                s.append(' ').append(arg instanceof List ? ((List<?>) arg).size() : arg instanceof LoginBean ? "token" : arg);
            }
            calls.add(s.toString());
            return null;
        });
    }

    /** Runs one load as its caller does, answered by the server (code null) or by the envelope; returns the view's calls. */
    private String run(Runnable load, String code, boolean withData) {
        // A null code leaves the real service, so the backend answers.
        if (code != null) {
            answer(code, withData);
        }
        calls.clear();
        ShadowToast.reset();
        load.run();
        // A load ends in one of three ways: a view callback, a toast, or a started activity. The
        // wait stops at whichever comes first.
        TestBackend.await(() -> !calls.isEmpty() || ShadowToast.getLatestToast() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ApiClient.apiService = real;
        return String.join("|", calls);
    }

    private String loginOpened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each check sees only the starts
        // made since the previous check.
        return next == null ? "none" : next.getComponent().getClassName();
    }

    @Test
    public void loadersReportCodesToViewLoginToastOrError() throws Exception {
        Object v = view();
        Runnable[] loads = {
                () -> new SecKillPresenter(context, (SecKillView) v).loadBanners(1001L),
                () -> new SecKillPresenter(context, (SecKillView) v).loadNewProducts(1, 10, 1001L, 1),
                () -> new SecKillListPresenter(context, (SecKillListView) v).loadBanners(1001L),
                () -> new SecKillListPresenter(context, (SecKillListView) v).loadSecKillProducts(1, 10, 1001L, 1),
                () -> new SecKillListPresenter(context, (SecKillListView) v).loadTodaySeckill(1, 10, 1001L, 0, 7),
                () -> new SecKillListPresenter(context, (SecKillListView) v).loadHotProducts(1, 10, 1001L),
                () -> new ProductListPresenter(context, (ProductListView) v).loadProductLibrary(1, 10, 1001L, 4, 0, 100, null),
                () -> new ProductListPresenter(context, (ProductListView) v).loadRedPacketProducts(1, 10, 1001L, 4, 0, 0, 0, null),
                () -> new TaskListLoader(context, (TaskListCallback) v).loadTaskList(0, 1, 10)};
        for (Runnable load : loads) {
            run(load, null, true);
            // A real answer gives exactly one "on…Loaded" callback whose last argument is a
            // positive number, for example a list size of 4.
            assertTrue(calls.toString(), calls.size() == 1 && calls.get(0).matches("on\\w+Loaded( \\d+)* [1-9]\\d*"));
            run(load, "403", true);
            // Appending calls to both sides leaves the assertion unchanged but puts any recorded
            // callbacks into the failure message. Code 403 must start LoginActivity.
            assertEquals(LoginActivity.class.getName() + calls, loginOpened() + calls);
            // Any other non-zero code toasts the envelope's msg, while code 0 without data gives
            // exactly one error callback with 数据异常.
            run(load, "7", true);
            assertEquals("失败7" + calls, ShadowToast.getTextOfLatestToast() + calls);
            run(load, "0", false);
            assertEquals(1, calls.size());
            assertTrue(calls.get(0), calls.get(0).matches("on\\w*Error 数据异常"));
        }

        AccountLoader accounts = new AccountLoader(context, (AccountCallback) v);
        NicknameSubmitter nickname = new NicknameSubmitter(context, (NicknameCallback) v);
        for (Runnable load : new Runnable[]{accounts::loadAccounts, () -> nickname.submit(null, null, 1001L)}) {
            // With an empty token the backend refuses both requests, and each one opens
            // LoginActivity.
            useToken("");
            run(load, null, true);
            assertEquals(LoginActivity.class.getName() + calls, loginOpened() + calls);
            run(load, "7", true);
            assertEquals("失败7" + calls, ShadowToast.getTextOfLatestToast() + calls);
        }
        TestBackend.login(TestBackend.OWNER);
        assertEquals("onAccountsLoaded 2", run(accounts::loadAccounts, null, true));
        assertEquals("onSuccess 修改成功", run(() -> nickname.submit(null, null, 1001L), null, true));
        // Unlike the presenters above, the account loader reports code 0 without data as a load
        // with null, not as an error.
        assertEquals("onAccountsLoaded null", run(accounts::loadAccounts, "0", false));

        LoginPresenter login = new LoginPresenter(context, (LoginView) v);
        // LoginPresenter differs from the loaders: on 403 it only toasts the message and opens
        // nothing, and on code 0 without data it still reports success with a null bean.
        run(() -> login.login(TestBackend.PROMOTER, "1", "", 0, 1001L, 0), null, true);
        assertEquals("验证码错误" + calls, ShadowToast.getTextOfLatestToast() + calls);
        run(() -> login.login(TestBackend.PROMOTER, "1", "", 0, 1001L, 0), "403", true);
        assertEquals("失败403none", ShadowToast.getTextOfLatestToast() + loginOpened());
        assertEquals("onLoginSuccess null", run(() -> login.login(TestBackend.PROMOTER, "1", "", 0, 1001L, 0), "0", false));
        TestBackend.post("/api/v1/promoter/send", "{\"phone\":\"" + TestBackend.PROMOTER + "\"}", "token");
        assertEquals("onLoginSuccess token", run(() -> login.login(TestBackend.PROMOTER, TestBackend.codeFor(TestBackend.PROMOTER), "", 0, 1001L, 0), null, true));
    }
}
