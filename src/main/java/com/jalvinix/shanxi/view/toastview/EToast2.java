/*
 * Shows a message as a view inside the current activity. show() adds a rounded, semi-transparent
 * dark label near the bottom center of the activity's content frame, then posts its removal to the
 * main thread after duration milliseconds. context must be an Activity, because show() casts it.
 */
package com.jalvinix.shanxi.view.toastview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 不依赖通知权限的 Toast: 把提示加到当前 Activity 的内容层上, duration 毫秒后移除
 */
public class EToast2 {
    private final Context context;
    private final String msg;
    private final int duration;

    private EToast2(Context context, String msg, int duration) {
        this.context = context;
        this.msg = msg;
        this.duration = duration;
    }

    public static EToast2 makeText(Context context, String msg, int duration) {
        return new EToast2(context, msg, duration);
    }

    public void show() {
        // The content frame holds the activity's layout, so the label added here is drawn over
        // everything already in it.
        final ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        final TextView tv = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        tv.setText(msg);
        tv.setTextColor(Color.WHITE);
        // Padding is 16 dp horizontal and 8 dp vertical. At density 2 that is 32 px and 16 px.
        tv.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(20 * density);
        tv.setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Places the label 64 dp above the bottom of the content frame.
        lp.bottomMargin = (int) (64 * density);
        content.addView(tv, lp);
        // duration is a delay in milliseconds, so passing Toast.LENGTH_SHORT (0) removes the label
        // at once. Each show() posts its own removal, so repeated calls stack labels that are
        // removed separately.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(tv);
            }
        }, duration);
    }
}
