/*
 * A plain AppCompatCheckBox subclass with no extra behavior. It only has the XML-inflation
 * constructor.
 */
package com.jalvinix.shanxi.view.materialview;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/** Material 风格复选框 */
public class CheckBox extends AppCompatCheckBox {
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
