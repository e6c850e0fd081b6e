/*
 * A plain AppCompatRadioButton subclass with no extra behavior. It only has the constructor used
 * for XML inflation.
 */
package com.jalvinix.shanxi.view.materialview;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/** Material 风格单选按钮 */
public class RadioButton extends AppCompatRadioButton {
    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
