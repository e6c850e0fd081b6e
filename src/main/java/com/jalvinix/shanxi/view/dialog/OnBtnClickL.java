/*
 * A callback that NormalDialog runs for a button click instead of its default dismissal.
 */
package com.jalvinix.shanxi.view.dialog;

/** 对话框按钮点击 */
public interface OnBtnClickL {
    void onBtnClick();
}
