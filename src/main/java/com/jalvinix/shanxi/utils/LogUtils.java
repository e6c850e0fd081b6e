/*
 * Thin wrappers over android.util.Log: d and e write under a fixed default tag unless one is
 * given, and the two socket methods use their own tag at debug or error level.
 */
package com.jalvinix.shanxi.utils;

import android.util.Log;

/**
 * 日志工具（v1与components_v2_3共用）
 */
public class LogUtils {

    private static final String TAG = "shanxi";
    private static final String TAG_SOCKET = "socket";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    //网关socket发送内容
    public static void socket(String msg) {
        Log.d(TAG_SOCKET, msg);
    }

    //网关socket返回内容
    public static void eSocket(String msg) {
        Log.e(TAG_SOCKET, msg);
    }
}
