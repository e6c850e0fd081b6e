/*
 * A non-cancelable dialog for changing a password, with old, new and confirm fields and confirm
 * and cancel buttons. The constructor only stores the context and the two click listeners.
 * onCreate inflates the layout, sizes and centers the window, and attaches each listener to its
 * button, falling back to a plain dismiss when a listener is null. showKeyboard focuses the
 * old-password field and shows the soft keyboard; it does nothing until onCreate has found that
 * field.
 */
package com.jalvinix.shanxi.components.personal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.ClearEditText;

/**
 * Dialog对话框
 */
public class UpdatePWDDialog extends Dialog {
    private Context context;
    private View.OnClickListener surelistener;
    private View.OnClickListener cancellistener;
    private ClearEditText pwd_old;

    public UpdatePWDDialog(Context context, View.OnClickListener surelistener, View.OnClickListener cancellistener) {
        super(context, R.style.Mydialog);
        this.context = context;
        this.surelistener = surelistener;
        this.cancellistener = cancellistener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_key);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 85% of the screen width, truncated to whole pixels. For example, 1080 px
        // gives 918 px.
        params.width = (int) (dm.widthPixels * 0.85);
        getWindow().setAttributes(params);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().setGravity(Gravity.CENTER);
        pwd_old = (ClearEditText) this.findViewById(R.id.dialog_modify_pwd_old);
        // The new and confirm fields are kept only as locals, so nothing outside onCreate can read
        // them through this class.
        ClearEditText pwdNew = (ClearEditText) this.findViewById(R.id.dialog_modify_pwd_new);
        ClearEditText pwdSurenew = (ClearEditText) this.findViewById(R.id.dialog_modify_pwd_surenew);
        TextView btn_sure = (TextView) this.findViewById(R.id.dialog_btn_sure);
        TextView btn_cancel = (TextView) this.findViewById(R.id.dialog_btn_cancel);
        if (surelistener != null) {
            btn_sure.setOnClickListener(surelistener);
        } else {
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (cancellistener != null) {
            btn_cancel.setOnClickListener(cancellistener);
        } else {
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // button listeners or an explicit dismiss.
        setCancelable(false);
    }


    /**
     * 设置输入框显示键盘
     */
    public void showKeyboard() {
        // pwd_old stays null until onCreate runs, so calling this before the dialog is shown has
        // no effect.
        if (pwd_old != null) {
            //设置可获得焦点
            pwd_old.setFocusable(true);
            pwd_old.setFocusableInTouchMode(true);
            //请求获得焦点
            pwd_old.requestFocus();
            //获得焦点后可设置键盘弹出/隐藏
            InputMethodManager inputManager =
                    (InputMethodManager) pwd_old.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 passes no extra show options.
            inputManager.showSoftInput(pwd_old, 0);
        }
    }
}
