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

import g.a.g_2;

import j.c0;
import j.e0;

import m.m_2;
import m.q.a;
import m.q.o;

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

    public m_2 retrofit;
    public c0 okHttpClient;
    public static ApiService apiService;

    /**
     * Must run before any use of apiService. The context argument is not used here.
     */
    public void init(Context context) {
        // buildRetrofit() reuses an existing retrofit, so calling init() again keeps the first
        // client and base URL.
        retrofit = buildRetrofit();
        apiService = retrofit.d(ApiService.class);
    }

    public final m_2 buildRetrofit() {
        // Build only once; later calls return the cached instance unchanged.
        if (retrofit == null) {
            // A client assigned before the first build is kept; otherwise the shared provider
            // client is used.
            if (okHttpClient == null) {
                okHttpClient = OkHttpClientProvider.getClient();
            }

            m_2.b builder = new m_2.b();
            // Every path in ApiService starts with "/", so it resolves from the host root of this
            // base URL.
            builder.c("https://service.example");
            builder.b(ResponseConverterFactory.createDefault());
            builder.a(m.p.a.g_2.d());
            builder.g(okHttpClient);

            // The builder settings take effect only here; changing them after this point has no
            // effect on the cached instance.
            retrofit = builder.e();
        }
        return retrofit;
    }

    /**
     * Every endpoint is a POST with a raw request body, so callers build and encode the body
     * themselves. Most responses are wrapped in BaseResp, but getDouYinList, getFansList and
     * getAdsList map straight onto their data types.
     */
    public interface ApiService {
        @o("/api/v1/wx/applet/phone/code")
        g_2<BaseResp<LoginBean>> sendPhoneCode(@a e0 requestBody);

        @o("/api/v1/wx/site/douyin/list")
        g_2<DouYinManagementData> getDouYinList(@a e0 requestBody);

        @o("/api/v1/wx/applet/detail")
        g_2<BaseResp<UserInfoBean>> getUserDetail(@a e0 requestBody);

        @o("/api/v1/wx/applet/site")
        g_2<BaseResp<SiteAccountBean>> getSiteAccount(@a e0 requestBody);

        @o("/api/v1/wx/direct/byte/welfare/count")
        g_2<BaseResp<UserWelfareBean>> getWelfareCount(@a e0 requestBody);

        @o("/api/v1/wx/site/task/list")
        g_2<BaseResp<TaskData>> getTaskList(@a e0 requestBody);

        @o("/api/v1/wx/product/excellent")
        g_2<BaseResp<SecKillProductData>> getExcellentProducts(@a e0 requestBody);

        @o("/api/v1/wx/product/hotlist")
        g_2<BaseResp<SecKillProductData>> getHotListProducts(@a e0 requestBody);

        @o("/api/v1/wx/product/fans/hotlist")
        g_2<BaseResp<SecKillProductData>> getFansHotProducts(@a e0 requestBody);

        @o("/api/v1/wx/product/zlist")
        g_2<BaseResp<SecKillProductData>> getZListProducts(@a e0 requestBody);

        @o("/api/v1/wx/product/hot/list")
        g_2<BaseResp<SecKillProductData>> getHotProducts(@a e0 requestBody);

        @o("/api/v1/wx/product/h/list")
        g_2<BaseResp<SecKillProductData>> getHProducts(@a e0 requestBody);

        @o("/api/v1/wx/product/h/fans/list")
        g_2<BannerData> getFansList(@a e0 requestBody);

        @o("/api/v1/wx/good/product/detail")
        g_2<BaseResp<GoodProductDetailsBean>> getGoodProductDetail(@a e0 requestBody);

        @o("/api/v1/wx/direct/course/list")
        g_2<BaseResp<CourseData>> getCourseList(@a e0 requestBody);

        @o("/api/v1/wx/direct/detail")
        g_2<BaseResp<CertificationBean>> getCertificationDetail(@a e0 requestBody);

        @o("/api/v1/wx/poster/list")
        g_2<BaseResp<SquarePosterData>> getPosterList(@a e0 requestBody);

        @o("/api/v1/wx/course/all/list")
        g_2<BaseResp<SquareData>> getAllCourses(@a e0 requestBody);

        @o("/api/v1/wx/ads/manage/list")
        g_2<BannerData> getAdsList(@a e0 requestBody);

        @o("/api/v1/wx/applet/avatar")
        g_2<BaseResp> updateAvatar(@a e0 requestBody);

        @o("/api/v1/wx/applet/site/name")
        g_2<BaseResp> updateSiteName(@a e0 requestBody);

        @o("/api/v1/wx/applet/logout")
        g_2<BaseResp<BaseResp>> logout(@a e0 requestBody);

        @o("/api/v1/promoter/send")
        g_2<BaseResp> sendPromoter(@a e0 requestBody);
    }
}
