/*
 * Draws a round button. An oval GradientDrawable, blue by default, is the background, and the view
 * is raised 4 dp by elevation.
 */
package com.jalvinix.shanxi.view.materialview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/** 圆形悬浮按钮: 背景是圆, setBackgroundColor 改变圆的颜色 */
public class FloatingActionButton extends AppCompatImageButton {
    private final GradientDrawable circle = new GradientDrawable();

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#44A2FF"));
        setBackground(circle);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setBackgroundColor(int color) {
        circle.setColor(color);
        setBackground(circle);
    }
}
