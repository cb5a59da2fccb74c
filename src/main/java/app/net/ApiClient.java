/*
 * Turns plain Java arguments into JSON POST requests for the backend and delivers the replies to a
 * BaseObserver on the Android main thread. getInstance() yields one shared ApiClient, and its
 * init() builds the Retrofit object through buildRetrofit() and stores the generated ApiService in
 * a static field that every static request method reads, so init() has to run before the first
 * request. Each request method fills a HashMap, serializes it with Gson, wraps it as a UTF-8 JSON
 * RequestBody, logs a label, and passes the matching ApiService Observable to subscribe(), which
 * sets the threads and starts the call.
 */
package app.net;

import android.content.Context;

import com.google.gson.Gson;
import com.dratanor.app.entity.BannerData;
import com.dratanor.app.entity.CertificationBean;
import com.dratanor.app.entity.CourseData;
import com.dratanor.app.entity.DouYinManagementData;
import com.dratanor.app.entity.GoodProductDetailsBean;
import com.dratanor.app.entity.LoginBean;
import com.dratanor.app.entity.SecKillProductData;
import com.dratanor.app.entity.SiteAccountBean;
import com.dratanor.app.entity.SquareData;
import com.dratanor.app.entity.SquarePosterData;
import com.dratanor.app.entity.TaskData;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.entity.UserWelfareBean;
import com.dratanor.app.entity.response.BaseResp;

import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.HashMap;
import java.util.Map;

/*
 * 类说明： Http请求
 * Holds the Retrofit instance and the service interface for the backend. The service is static, so
 * it exists only after init() has run on some instance.
 */
public class ApiClient {

    /**
     * Written only inside the synchronized block of getInstance(); volatile makes the fully built
     * object visible to threads that read it in the unlocked first check.
     */
    public static volatile ApiClient instance;

    /**
     * Double-checked lazy creation: the outer null check avoids locking once the instance exists,
     * and the inner one, inside the lock, stops two threads that both saw null from each creating
     * a client. The returned client has no Retrofit yet; init() must still be called on it.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Cached by buildRetrofit(); once set, later builds return this same object.
     */
    public Retrofit retrofit;
    /**
     * Filled from OkHttpClientProvider on the first build, unless a client was assigned here
     * before buildRetrofit() ran, in which case that client is used instead.
     */
    public OkHttpClient okHttpClient;
    /**
     * Shared by all static request methods; until init() sets it, it is null and any request fails
     * with a NullPointerException at the apiService call.
     */
    public static ApiService apiService;

    /**
     * Calling init() again reuses the cached Retrofit, so only a new service proxy is made, and a
     * changed api.base.url property has no effect after the first build.
     */
    public void init(Context context) {
        retrofit = buildRetrofit();
        // Retrofit generates the ApiService implementation from the @POST annotations; each call
        // on it returns a cold Observable that sends nothing until subscribed.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * When retrofit is already set it is returned as is, and none of the builder settings below
     * are applied again.
     */
    public final Retrofit buildRetrofit() {
        if (retrofit == null) {
            if (okHttpClient == null) {
                okHttpClient = OkHttpClientProvider.getClient();
            }

            Retrofit.Builder builder = new Retrofit.Builder();
            // Read from the system property api.base.url at build time, otherwise the fixed
            // fallback. Each path in ApiService starts with a slash, so Retrofit resolves it
            // against the host root and any path part of this base URL is dropped.
            builder.baseUrl(System.getProperty("api.base.url", "https://service.example"));
            // The only converter added, so it handles every response type here; see
            // CustomGsonResponseBodyConverter, which turns a server-reported failure into an error
            // for onError.
            builder.addConverterFactory(CustomGsonConverterFactory.createDefault());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.client(okHttpClient);

            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * 由调用者传入 observable 和 observer，并指定线程调度后订阅
     */
    public static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        // The two subscribeOn(...) calls are kept in this order; observeOn(...) then sets where the
        // observer's callbacks run, and subscribe(observer) starts the request, so the observer
        // must be fully built before this call.
        observable
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注销账号
     *
     */
    public static void cancelAccount(String code, BaseObserver<BaseResp<BaseResp>> observer) {
        // Sends only the code to the logout endpoint; like loginByCode, it logs the label without
        // the JSON body, unlike the other request methods.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        String str = new Gson().toJson(map);
        // RequestBody.create with a String encodes the text in the charset named by the media
        // type, here UTF-8, so non-ASCII values such as Chinese names arrive intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "注销账号");
        subscribe(apiService.logout(body), observer);
    }

    /**
     * 修改用户名称
     *
     */
    public static void updateNickname(String nickname, String avatar, Long siteAccountId, BaseObserver<BaseResp> observer) {
        // Nickname, avatar and site id go together to the updateAvatar endpoint. Gson skips null
        // map values by default, so a null avatar, for example, yields a body with only e_nickname
        // and site_account_id.
        Map<String, Object> map = new HashMap<>();
        map.put("e_nickname", nickname);
        map.put("e_wx_avatar", avatar);
        map.put("site_account_id", siteAccountId);
        // HashMap iteration order, not insertion order, decides the key order, so the logged JSON
        // may list keys differently from the put calls.
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "修改用户名称" + str);
        subscribe(apiService.updateAvatar(body), observer);
    }

    /**
     * 修改站长名称
     *
     */
    public static void updateSiteName(String siteName, Long siteAccountId, BaseObserver<BaseResp> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("site_account_name", siteName);
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "修改站长名称" + str);
        subscribe(apiService.updateSiteName(body), observer);
    }

    /**
     * 首页Banner列表
     *
     */
    public static void getBannerList(Long siteAccountId, BaseObserver<BannerData> observer) {
        // Only the site id is sent; the reply is read straight into BannerData rather than a
        // BaseResp wrapper, as getAdsList declares.
        Map<String, Object> map = new HashMap<>();
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "首页Banner列表" + str);
        subscribe(apiService.getAdsList(body), observer);
    }

    /**
     * 品牌粉丝专区-Banner列表
     *
     */
    public static void getBrandFansBannerList(Long siteAccountId, BaseObserver<BannerData> observer) {
        // Same body as getBannerList, posted to the getFansList endpoint instead.
        Map<String, Object> map = new HashMap<>();
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "品牌粉丝专区-Banner列表" + str);
        subscribe(apiService.getFansList(body), observer);
    }

    /**
     * 品牌专区 新品专区列表
     *
     */
    public static void getNewProductList(int page, int pageSize, Long siteAccountId, int type, BaseObserver<BaseResp<SecKillProductData>> observer) {
        // Page, page size, site id and type go to getFansHotProducts; getSecKillProductList sends
        // the same four keys to getExcellentProducts.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("site_account_id", siteAccountId);
        map.put("type", type);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "品牌粉丝专区-新品专区" + str);
        subscribe(apiService.getFansHotProducts(body), observer);
    }

    /**
     * 商学院列表
     *
     */
    public static void getCourseList(int page, int pageSize, int total, String courseName, Long siteAccountId, BaseObserver<BaseResp<CourseData>> observer) {
        // Besides paging, the caller's current total and a course-name filter are sent; a null
        // courseName is left out of the JSON rather than sent as null.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("total", total);
        map.put("course_name", courseName);
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "商学院列表" + str);
        subscribe(apiService.getCourseList(body), observer);
    }

    /**
     * 抖音号列表
     *
     */
    public static void getDouyinAccountList(BaseObserver<DouYinManagementData> observer) {
        // The map stays empty, so the body is just {} and no site id is sent.
        Map<String, Object> map = new HashMap<>();
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "抖音号列表" + str);
        subscribe(apiService.getDouYinList(body), observer);
    }

    /**
     * 首页-高佣爆品列表
     *
     */
    public static void getHotProductList(int page, int pageSize, Long siteAccountId, BaseObserver<BaseResp<SecKillProductData>> observer) {
        // Posts to getHotProducts (product/hot/list), which is a different endpoint from
        // getHotListProducts (product/hotlist) used by getProductLibraryList.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "首页高佣爆品列表" + str);
        subscribe(apiService.getHotProducts(body), observer);
    }

    /**
     * 发现好物-弹框
     *
     */
    public static void getDetailPopup(String dyUrl, Long siteAccountId, BaseObserver<BaseResp<GoodProductDetailsBean>> observer) {
        // Sends the dy_url string as given with the site id; the observer receives a
        // GoodProductDetailsBean inside BaseResp.
        Map<String, Object> map = new HashMap<>();
        map.put("dy_url", dyUrl);
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "发现好物-弹框" + str);
        subscribe(apiService.getGoodProductDetail(body), observer);
    }

    /**
     * 爆品库-列表
     *
     */
    public static void getProductLibraryList(int page, int pageSize, Long siteAccountId, int sortType, int sortNum, int productClassify, String productName, BaseObserver<BaseResp<SecKillProductData>> observer) {
        // Seven paging and filter values are posted to getHotListProducts; sort_num is the only
        // key that can be left out.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("site_account_id", siteAccountId);
        map.put("sort_type", sortType);
        // sort_type 为 1 或 4 时不传 sort_num
        if(sortType != 1 && sortType != 4) {
            map.put("sort_num", sortNum);
        }
        map.put("product_classify", productClassify);
        map.put("product_name", productName);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "爆品库列表" + str);
        subscribe(apiService.getHotListProducts(body), observer);
    }

    /**
     * 登录
     *
     */
    public static void loginByCode(String directPhone, String code, String inviteCode, int posterType, Long siteAccountId, int tagId, BaseObserver<BaseResp<LoginBean>> observer) {
        // Phone, code, invite code, poster type, site id and tag id are posted to sendPhoneCode,
        // whose reply carries the LoginBean; since only the label is logged, the phone and code
        // stay out of this log line.
        Map<String, Object> map = new HashMap<>();
        map.put("direct_phone", directPhone);
        map.put("code", code);
        map.put("invite_code", inviteCode);
        map.put("poster_type", posterType);
        map.put("site_account_id", siteAccountId);
        map.put("tag_id", tagId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "验证码登录");
        subscribe(apiService.sendPhoneCode(body), observer);
    }

    /**
     * 红包专区列表
     *
     */
    public static void getRedPacketList(int page, int pageSize, Long siteAccountId, int sortType, int sortNum, int materialStatus, int productClassify, String productName, BaseObserver<BaseResp<SecKillProductData>> observer) {
        // Same filters as getProductLibraryList plus material_status, posted to getHProducts; the
        // two sort_num conditions match and need changing together.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("site_account_id", siteAccountId);
        map.put("sort_type", sortType);
        // sort_type 为 1 或 4 时不传 sort_num
        if(sortType != 1 && sortType != 4) {
            map.put("sort_num", sortNum);
        }
        map.put("material_status", materialStatus);
        map.put("product_classify", productClassify);
        map.put("product_name", productName);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "红包专区列表" + str);
        subscribe(apiService.getHProducts(body), observer);
    }

    /**
     * 首页-今日秒杀列表
     *
     */
    public static void getTodaySeckillList(int page, int pageSize, Long siteAccountId, int sortType, int source, BaseObserver<BaseResp<SecKillProductData>> observer) {
        // Unlike the two filtered lists, there is no sort_num here; sort_type and source are
        // always sent to getZListProducts.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("site_account_id", siteAccountId);
        map.put("sort_type", sortType);
        map.put("source", source);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "首页今日秒杀列表" + str);
        subscribe(apiService.getZListProducts(body), observer);
    }

    /**
     * 获取验证码
     */
    public static void sendVerifyCode(String phone, Long siteAccountId, BaseObserver<BaseResp> observer) {

        // Posts the phone and site id to sendPromoter; the observer gets a BaseResp with no typed
        // payload.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Unlike loginByCode, this log line includes the phone number.
        Logger.info("ApiClient", "获取验证码" + str);

        subscribe(apiService.sendPromoter(body), observer);
    }

    /**
     * 招商广场
     *
     */
    public static void getSquareList(int page, int pageSize, long siteAccountId, BaseObserver<BaseResp<SquareData>> observer) {
        // siteAccountId is a primitive long here, so a null Long passed by a caller fails on
        // unboxing before any request is built, and site_account_id is always present in the JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "招商广场" + str);
        subscribe(apiService.getAllCourses(body), observer);
    }

    /**
     * 招商广场详情海报生成
     *
     */
    public static void getPosterList(int page, int pageSize, String posterType, Long siteAccountId, BaseObserver<BaseResp<SquarePosterData>> observer) {
        // posterType is a String here while loginByCode sends poster_type as an int, so in this
        // body the value is a JSON string, e.g. "2" rather than 2.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("poster_type", posterType);
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "招商广场详情海报生成" + str);
        subscribe(apiService.getPosterList(body), observer);
    }

    /**
     * 任务广场
     *
     */
    public static void getTaskList(int taskType, int page, int pageSize, BaseObserver<BaseResp<TaskData>> observer) {
        // No site id is sent, and the type key is camel-case taskType, unlike the snake_case keys
        // used by most other bodies.
        Map<String, Object> map = new HashMap<>();
        map.put("taskType", taskType);
        map.put("page", page);
        map.put("pageSize", pageSize);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "任务广场" + str);
        subscribe(apiService.getTaskList(body), observer);
    }

    /**
     * 首页-9.9包邮、品牌专区、发现好物
     *
     */
    public static void getSecKillProductList(int page, int pageSize, Long siteAccountId, int type, BaseObserver<BaseResp<SecKillProductData>> observer) {
        // One endpoint serves several home-page lists; the type value chooses which list the
        // server returns.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("site_account_id", siteAccountId);
        map.put("type", type);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "首页-9.9包邮、品牌专区、发现好物 " + str);
        subscribe(apiService.getExcellentProducts(body), observer);
    }

    /**
     * 获取用户信息
     *
     */
    public static void getUserInfo(Long siteAccountId, BaseObserver<BaseResp<UserInfoBean>> observer) {
        // getUserInfo, getSiteInfo, getUserWelfare and getCertification each send only
        // site_account_id and differ just in endpoint and reply type; a null id yields the body
        // {}.
        Map<String, Object> map = new HashMap<>();
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "获取用户信息" + str);
        subscribe(apiService.getUserDetail(body), observer);
    }

    /**
     * 获取站点信息
     *
     */
    public static void getSiteInfo(Long siteAccountId, BaseObserver<BaseResp<SiteAccountBean>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "获取站点信息" + str);
        subscribe(apiService.getSiteAccount(body), observer);
    }

      /**
     * 获取用户福利
     *
     */
    public static void getUserWelfare(Long siteAccountId, BaseObserver<BaseResp<UserWelfareBean>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "获取用户福利" + str);
        subscribe(apiService.getWelfareCount(body), observer);
    }

    /**
     * 提现认证
     *
     */
    public static void getCertification(Long siteAccountId, BaseObserver<BaseResp<CertificationBean>> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("site_account_id", siteAccountId);
        String str = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Logger.info("ApiClient", "提现认证" + str);
        subscribe(apiService.getCertificationDetail(body), observer);
    }

    /**
     * Every method is a POST whose whole body is the RequestBody passed in; because the parameter
     * is already a RequestBody, Retrofit's built-in converter sends it unchanged and only the
     * reply goes through the custom Gson converter.
     */
    public interface ApiService {
        @POST("/api/v1/wx/applet/phone/code")
        Observable<BaseResp<LoginBean>> sendPhoneCode(@Body RequestBody requestBody);

        @POST("/api/v1/wx/site/douyin/list")
        Observable<DouYinManagementData> getDouYinList(@Body RequestBody requestBody);

        @POST("/api/v1/wx/applet/detail")
        Observable<BaseResp<UserInfoBean>> getUserDetail(@Body RequestBody requestBody);

        @POST("/api/v1/wx/applet/site")
        Observable<BaseResp<SiteAccountBean>> getSiteAccount(@Body RequestBody requestBody);

        @POST("/api/v1/wx/direct/byte/welfare/count")
        Observable<BaseResp<UserWelfareBean>> getWelfareCount(@Body RequestBody requestBody);

        @POST("/api/v1/wx/site/task/list")
        Observable<BaseResp<TaskData>> getTaskList(@Body RequestBody requestBody);

        @POST("/api/v1/wx/product/excellent")
        Observable<BaseResp<SecKillProductData>> getExcellentProducts(@Body RequestBody requestBody);

        /**
         * Not the same path as product/hot/list below; getProductLibraryList uses this one.
         */
        @POST("/api/v1/wx/product/hotlist")
        Observable<BaseResp<SecKillProductData>> getHotListProducts(@Body RequestBody requestBody);

        @POST("/api/v1/wx/product/fans/hotlist")
        Observable<BaseResp<SecKillProductData>> getFansHotProducts(@Body RequestBody requestBody);

        @POST("/api/v1/wx/product/zlist")
        Observable<BaseResp<SecKillProductData>> getZListProducts(@Body RequestBody requestBody);

        @POST("/api/v1/wx/product/hot/list")
        Observable<BaseResp<SecKillProductData>> getHotProducts(@Body RequestBody requestBody);

        @POST("/api/v1/wx/product/h/list")
        Observable<BaseResp<SecKillProductData>> getHProducts(@Body RequestBody requestBody);

        /**
         * Sits under a product path yet is read as BannerData; getBrandFansBannerList uses it.
         */
        @POST("/api/v1/wx/product/h/fans/list")
        Observable<BannerData> getFansList(@Body RequestBody requestBody);

        @POST("/api/v1/wx/good/product/detail")
        Observable<BaseResp<GoodProductDetailsBean>> getGoodProductDetail(@Body RequestBody requestBody);

        @POST("/api/v1/wx/direct/course/list")
        Observable<BaseResp<CourseData>> getCourseList(@Body RequestBody requestBody);

        @POST("/api/v1/wx/direct/detail")
        Observable<BaseResp<CertificationBean>> getCertificationDetail(@Body RequestBody requestBody);

        @POST("/api/v1/wx/poster/list")
        Observable<BaseResp<SquarePosterData>> getPosterList(@Body RequestBody requestBody);

        @POST("/api/v1/wx/course/all/list")
        Observable<BaseResp<SquareData>> getAllCourses(@Body RequestBody requestBody);

        @POST("/api/v1/wx/ads/manage/list")
        Observable<BannerData> getAdsList(@Body RequestBody requestBody);

        @POST("/api/v1/wx/applet/avatar")
        Observable<BaseResp> updateAvatar(@Body RequestBody requestBody);

        @POST("/api/v1/wx/applet/site/name")
        Observable<BaseResp> updateSiteName(@Body RequestBody requestBody);

        /**
         * The reply is a BaseResp nested in BaseResp; cancelAccount uses it.
         */
        @POST("/api/v1/wx/applet/logout")
        Observable<BaseResp<BaseResp>> logout(@Body RequestBody requestBody);

        /**
         * The only path outside the /api/v1/wx prefix; sendVerifyCode uses it.
         */
        @POST("/api/v1/promoter/send")
        Observable<BaseResp> sendPromoter(@Body RequestBody requestBody);
    }
}
