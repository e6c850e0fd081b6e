/*
 * Sends JSON POST or query-string GET requests through AppModule's shared client and reports each
 * outcome to an EnginCallBack on the main looper. For every request, onBefore is queued on the
 * main looper before the call is enqueued on OkHttp's threads. Later, either onResponse or onError
 * is queued, each followed by onAfter in the same main-thread task. All of these use the same FIFO
 * main queue, so onBefore always runs before the result callbacks.
 */
package com.jalvinix.shanxi.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.jalvinix.shanxi.http.AppModule;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 云端接口请求（AppModule 的 OkHttpClient），回调在主线程
 */
public class ServiceEngin {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /** POST json 字符串 */
    public static void RequestJson(String url, String json, EnginCallBack callBack) {
        execute(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    /** GET，参数拼接到 url */
    public static void RequestGet(String url, Map<String, Object> params, EnginCallBack callBack) {
        // HttpUrl.parse returns null for a malformed url, so a bad url throws a
        // NullPointerException here on the caller's thread instead of reaching onError.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values become text through String.valueOf, so a null value is sent as the text
                // null. The builder percent-encodes both keys and values.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        execute(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    private static void execute(final Request request, final EnginCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onBefore(request);
            }
        });
        AppModule.okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callBack);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it reaches onError by the same
                    // path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    // The body is read on the OkHttp thread before posting, because it can't be
                    // read after response.close() runs in finally.
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(call, body);
                            callBack.onAfter();
                        }
                    });
                } catch (IOException e) {
                    deliverError(call, e, callBack);
                } finally {
                    // Closing in finally releases the connection whether the body was read or an
                    // error was raised.
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Call call, final Exception e, final EnginCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, e);
                callBack.onAfter();
            }
        });
    }
}
