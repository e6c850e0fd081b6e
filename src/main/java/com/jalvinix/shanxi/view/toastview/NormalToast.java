package com.jalvinix.shanxi.view.toastview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** 居中显示的系统 Toast */
public class NormalToast {

    public static void makeText(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
