package app.net;

import j.c0;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientProvider {
    /**
     * The client is created lazily with no locking, so two threads calling at the same time could
     * each build one.
     */
    public static c0 client ;

    public static c0 getClient() {
        if (client == null) {
            c0.a okHttpBuilder = new c0.a();
            // Interceptors run in the order they are added, so TokenInterceptor runs before the
            // logger.
            okHttpBuilder.a(new TokenInterceptor());
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs full request and response bodies.
            logging.c(HttpLoggingInterceptor.Level.BODY);
            okHttpBuilder.a(logging);
            // Three 20-second timeouts are set on the builder.
            okHttpBuilder.e(20, TimeUnit.SECONDS);
            okHttpBuilder.R(20, TimeUnit.SECONDS);
            okHttpBuilder.O(20, TimeUnit.SECONDS);
            client = okHttpBuilder.c();
        }
        return client;
    }
}
