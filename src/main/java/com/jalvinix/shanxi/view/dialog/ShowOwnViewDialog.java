/*
 * Wraps a caller-built view in a dialog with no title bar and a transparent window background, so
 * only the view's own drawing appears.
 */
package com.jalvinix.shanxi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 显示调用者自己的视图的对话框(无标题, 透明背景)
 */
public class ShowOwnViewDialog extends Dialog {
    public ShowOwnViewDialog(Context context, View view) {
        super(context);
        // This has to be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
