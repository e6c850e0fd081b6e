/*
 * Default callback for ServiceEngin requests. The before and after hooks do nothing, and the
 * response and error hooks only log the request URL with the body or the exception, so subclasses
 * override the hooks they need.
 */
package com.jalvinix.shanxi.http.okhttp;

import android.content.Context;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Request;

/**
 * ServiceEngin 请求回调，所有方法在主线程调用：onBefore -> onResponse / onError -> onAfter
 */
public class EnginCallBack {
    /**
     * Kept for subclasses; the base class never reads it.
     */
    protected Context mContext;

    public EnginCallBack(Context context) {
        this.mContext = context;
    }

    public void onBefore(Request request) {
    }

    public void onResponse(Call call, String results) {
        Log.d("EnginCallBack", call.request().url() + " -> " + results);
    }

    public void onError(Call call, Exception e) {
        Log.e("EnginCallBack", call.request().url() + " failed", e);
    }

    public void onAfter() {
    }
}
