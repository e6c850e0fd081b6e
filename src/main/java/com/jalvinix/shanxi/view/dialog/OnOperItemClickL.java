/*
 * A callback with two events: a list item click with the usual AdapterView arguments, and a
 * left-button click with no arguments.
 */
package com.jalvinix.shanxi.view.dialog;

import android.view.View;
import android.widget.AdapterView;

/** ActionSheetDialog 的条目点击与标题左侧按钮点击 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);

    void onSetLeftBtnItemClick();
}
