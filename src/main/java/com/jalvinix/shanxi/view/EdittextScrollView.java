/*
 * A ScrollView subclass that only forwards each of the three standard constructors to ScrollView
 * and adds no behavior of its own.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class EdittextScrollView extends ScrollView{
    public EdittextScrollView(Context context) {
        super(context);
    }

    public EdittextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdittextScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
