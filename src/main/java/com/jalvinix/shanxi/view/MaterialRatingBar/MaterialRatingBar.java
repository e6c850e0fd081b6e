/*
 * Rating bar that only passes the layout attributes to AppCompatRatingBar.
 */
package com.jalvinix.shanxi.view.MaterialRatingBar;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/** 评分星条 */
public class MaterialRatingBar extends AppCompatRatingBar {
    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
