package app.net;

import android.content.Context;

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

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds the Retrofit instance and the service interface for the backend. The service is static, so
 * it exists only after init() has run on some instance.
 */
public class ApiClient2 {

    public static volatile ApiClient2 instance;

    /**
     * Double-checked locking; the volatile field makes sure a second thread never sees a partly
     * built instance.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    public Retrofit retrofit;
    public OkHttpClient okHttpClient;
    public static ApiService apiService;

    /**
     * Must run before any use of apiService. The context argument is not used here.
     */
    public void init(Context context) {
        // buildRetrofit() reuses an existing retrofit, so calling init() again keeps the first
        // client and base URL.
        retrofit = buildRetrofit();
        apiService = retrofit.create(ApiService.class);
    }

    public final Retrofit buildRetrofit() {
        // Build only once; later calls return the cached instance unchanged.
        if (retrofit == null) {
            // A client assigned before the first build is kept; otherwise the shared provider
            // client is used.
            if (okHttpClient == null) {
                okHttpClient = OkHttpClientProvider.getClient();
            }

            Retrofit.Builder builder = new Retrofit.Builder();
            // Every path in ApiService starts with "/", so it resolves from the host root of this
            // base URL.
            builder.baseUrl(System.getProperty("api.base.url", "https://service.example"));
            builder.addConverterFactory(CustomGsonConverterFactory.createDefault());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.client(okHttpClient);

            // The builder settings take effect only here; changing them after this point has no
            // effect on the cached instance.
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * Every endpoint is a POST with a raw request body, so callers build and encode the body
     * themselves. Most responses are wrapped in BaseResp, but getDouYinList, getFansList and
     * getAdsList map straight onto their data types.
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

        @POST("/api/v1/wx/applet/logout")
        Observable<BaseResp<BaseResp>> logout(@Body RequestBody requestBody);

        @POST("/api/v1/promoter/send")
        Observable<BaseResp> sendPromoter(@Body RequestBody requestBody);
    }
}
