/*
 * Static helpers for short messages. They either show a system Toast on the application context or
 * show a Snackbar on a given CoordinatorLayout. The overloads that take a resource id resolve the
 * string and then call the matching text overload.
 */
package com.jalvinix.shanxi.view.toastview;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

/**
 * 提示: 普通 Toast, 或在页面的 CoordinatorLayout 里弹 Snackbar
 */
public class CommonToast {

    public static void makeText(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(Context context, int resId) {
        makeText(context, context.getResources().getString(resId));
    }

    public static void makeText(Context context, CoordinatorLayout coordinatorLayout, String msg) {
        // The Snackbar is attached to the given coordinator layout, so it appears inside that
        // screen.
        Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void makeText(Context context, CoordinatorLayout coordinatorLayout, int resId) {
        makeText(context, coordinatorLayout, context.getResources().getString(resId));
    }

    /** 应用的通知权限是否打开(关闭时系统 Toast 可能不显示) */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
