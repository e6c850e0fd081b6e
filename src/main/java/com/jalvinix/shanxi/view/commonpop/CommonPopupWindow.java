/*
 * Wraps PopupWindow with a Builder. create inflates the layout, builds the window at the given
 * size and applies outside touchability. It then hands the inflated view to the ViewInterface so
 * the caller can wire up its children. Dismissing sets the host Activity window's alpha back to 1,
 * undoing any dimming the caller applied when showing.
 */
package com.jalvinix.shanxi.view.commonpop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗: Builder 指定布局、宽高、子控件回调; 关闭时恢复 Activity 窗口的透明度(调用者弹出时会调暗)
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Context context, View view, int width, int height) {
        super(view, width, height);
        this.context = context;
        // Focusable, so the popup takes key input such as back while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only an Activity context has a window whose alpha is restored; other contexts skip this
        // step.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * Both stay 0 unless setWidthAndHeight is called; LayoutParams constants such as
         * WRAP_CONTENT can be passed here.
         */
        private int width, height;
        private ViewInterface listener;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated without a parent, so the window size comes from setWidthAndHeight and not
            // from the layout's root attributes.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(context, view, width, height);
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (listener != null) {
                // Runs after the window exists but before it is shown; layoutResId lets one
                // callback serve several layouts.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
