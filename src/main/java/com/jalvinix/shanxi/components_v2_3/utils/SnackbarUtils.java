/*
 * Builder-style helper that shows a short Snackbar on a view with the base_color background. It
 * remembers the last one shown in a static weak reference, so dismiss() can close it later.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.jalvinix.shanxi.R;

import java.lang.ref.WeakReference;

/**
 * Snackbar提示：SnackbarUtils.with(view).setMessage(msg).showSuccess()
 */
public class SnackbarUtils {

    /**
     * The reference is weak, so a remembered Snackbar does not keep its view hierarchy alive; only
     * the most recent showSuccess result is tracked.
     */
    private static WeakReference<Snackbar> current;

    private final View view;
    /**
     * The default is empty, so showSuccess without setMessage shows a blank bar.
     */
    private CharSequence message = "";

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public Snackbar showSuccess() {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(view.getResources().getColor(R.color.base_color));
        snackbar.show();
        current = new WeakReference<>(snackbar);
        return snackbar;
    }

    // 关闭正在显示的Snackbar
    public static void dismiss() {
        // The reference may already have been cleared by garbage collection; that gives null and
        // skips the dismiss.
        Snackbar snackbar = current == null ? null : current.get();
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        current = null;
    }
}
