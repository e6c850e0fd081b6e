/*
 * Banner messages built as padded white-text TextViews. makeText creates one and the setters
 * configure it; show adds it to a container and schedules hideTask on the main-thread handler, and
 * hide or cancelAll take it off again. Configure before show, because show reads parent, gravity
 * and the in-animation at that moment.
 */
package com.jalvinix.shanxi.components_v2_3.view.snackbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面内的横幅消息: 加到父容器(或 Activity 内容层)的顶部/底部, 带进出场动画, 显示 Style.duration 毫秒后移除
 */
public class AppMsg {
    /**
     * Holds banners between show and hide, so cancelAll can reach every one still showing.
     */
    private static final List<AppMsg> sShowing = new ArrayList<>();
    /**
     * The handler is bound to the main looper, so hideTask and the delayed removals run on the UI
     * thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final TextView view;
    private final Style style;
    private ViewGroup parent;
    private int gravity = Gravity.TOP;
    private int animIn, animOut;

    /**
     * One Runnable per banner, so removeCallbacks cancels exactly this banner's pending hide.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /** 显示时长(毫秒) 与背景色资源 */
    public static class Style {
        private final int duration;
        private final int background;

        public Style(int duration, int resId) {
            this.duration = duration;
            this.background = resId;
        }
    }

    private AppMsg(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.style = style;
        view = new TextView(activity);
        // This is 12 dp in pixels, truncated by the int cast; for example, 36 px at density 3.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(activity.getResources().getColor(style.background));
        view.setText(text);
    }

    public static AppMsg makeText(Activity activity, CharSequence text, Style style) {
        return new AppMsg(activity, text, style);
    }

    public void setAnimation(int inAnimation, int outAnimation) {
        animIn = inAnimation;
        animOut = outAnimation;
    }

    public void setLayoutGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void show() {
        // Without setParent the banner goes into the Activity's content view. addView throws if
        // the TextView already has a parent, so show should run once per instance.
        ViewGroup container = parent != null ? parent : (ViewGroup) activity.findViewById(android.R.id.content);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (animIn != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, animIn));
        }
        sShowing.add(this);
        // style.duration is in milliseconds; for example, 3000 hides the banner three seconds
        // later.
        sHandler.postDelayed(hideTask, style.duration);
    }

    private void hide() {
        sHandler.removeCallbacks(hideTask);
        sShowing.remove(this);
        // With an out-animation the view stays attached for the animation's duration and is
        // removed afterwards; a view with no parent goes straight to removal.
        if (animOut != 0 && view.getParent() != null) {
            Animation out = AnimationUtils.loadAnimation(activity, animOut);
            view.startAnimation(out);
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeView();
                }
            }, out.getDuration());
        } else {
            removeView();
        }
    }

    private void removeView() {
        // The parent check makes removal idempotent, since hide's delayed removal and cancelAll
        // can both reach it.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** 移除所有正在显示的消息 */
    public static void cancelAll() {
        // Works on a copy and then clears the list. Pending hide tasks are cancelled and views are
        // removed at once, without an out-animation.
        for (AppMsg msg : new ArrayList<>(sShowing)) {
            sHandler.removeCallbacks(msg.hideTask);
            msg.removeView();
        }
        sShowing.clear();
    }
}
