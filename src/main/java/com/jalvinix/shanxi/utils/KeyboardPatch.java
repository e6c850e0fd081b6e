/*
 * Watches the window's global layouts and, while the visible frame ends well above the screen
 * bottom, pads the given content view's bottom by that gap so its content can sit above the soft
 * keyboard. enable and disable add and remove the same listener instance and should be paired;
 * disable also restores the bottom padding captured in the constructor.
 */
package com.jalvinix.shanxi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时给内容布局加上键盘高度的底部内边距，使输入框不被遮挡
 */
public class KeyboardPatch {

    private final Activity activity;
    private final View decorView;
    private final View contentView;
    private final int basePaddingBottom;

    public KeyboardPatch(Activity activity, View contentView) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        // Captured once, so bottom padding set elsewhere later is overwritten by this class.
        this.basePaddingBottom = contentView.getPaddingBottom();
    }

    public void enable() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        setPaddingBottom(basePaddingBottom);
    }

    private void setPaddingBottom(int bottom) {
        // Skipping an unchanged value avoids a setPadding call that would request another layout
        // pass and fire the listener again.
        if (contentView.getPaddingBottom() != bottom) {
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), bottom);
        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // With a screen height of 1920 and a visible bottom of 1100 the gap is 820, above 384,
            // so the padding becomes the base plus 820; a small gap keeps the base.
            int diff = height - r.bottom;
            // 高度差超过屏幕1/5视为软键盘弹出
            setPaddingBottom(diff > height / 5 ? basePaddingBottom + diff : basePaddingBottom);
        }
    };
}
