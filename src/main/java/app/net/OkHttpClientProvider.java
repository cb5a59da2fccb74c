/*
 * Lazily builds one shared OkHttpClient with a TokenInterceptor, a logging interceptor and
 * 20-second connect, read and write timeouts, then returns the same client on later calls.
 */
package app.net;

import android.content.pm.ApplicationInfo;

import com.dratanor.app.common.ApiApplication;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientProvider {
    public static OkHttpClient client ;

    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // Interceptors run in the order added, so TokenInterceptor runs before logging and any
            // change it makes to the request shows in the logged request.
            okHttpBuilder.addInterceptor(new TokenInterceptor());
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs full request and response bodies, with the token header: debug builds only.
            boolean debuggable = (ApiApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            okHttpBuilder.addInterceptor(logging);
            okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS);
            okHttpBuilder.readTimeout(20, TimeUnit.SECONDS);
            okHttpBuilder.writeTimeout(20, TimeUnit.SECONDS);
            client = okHttpBuilder.build();
        }
        return client;
    }
}
