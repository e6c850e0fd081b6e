/*
 * Dagger module supplying one process-wide OkHttpClient, built lazily with a 10 s connect timeout,
 * a 15 s read timeout and an interceptor that can send every request to another host. Dagger
 * reaches the same client through provideOkHttpClient, and ServiceEngin reaches it directly
 * through the static okHttpClient().
 */
package com.jalvinix.shanxi.http;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Module
public class AppModule {
    /** 云端主机设置（Java系统属性）：设置后所有请求改发到该主机，端口不变；未设置时按代码中的地址 */
    public static final String CLOUD_HOST = "shanxi.cloud.host";

    /**
     * Static, so every AppModule instance and every static caller share the one client.
     */
    private static OkHttpClient okHttpClient;

    public AppModule(Context context) {
    }

    @Provides
    public OkHttpClient provideOkHttpClient() {
        return okHttpClient();
    }

    /** 全局唯一的OkHttpClient（各NetApi、ServiceEngin共用） */
    public static synchronized OkHttpClient okHttpClient() {
        // Synchronizing on the class makes the null check and the build one step, so concurrent
        // first calls create only one client.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The property is read on each request, so setting or clearing it
                            // takes effect on the next call without rebuilding the client. An
                            // empty value counts as unset.
                            String host = System.getProperty(CLOUD_HOST);
                            if (host != null && !host.isEmpty()) {
                                // Only the host changes. Scheme, port, path and query stay, so a
                                // request to port 9001 still goes to port 9001 on the new host.
                                request = request.newBuilder()
                                        .url(request.url().newBuilder().host(host).build()).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }
}
