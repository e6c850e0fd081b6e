/*
 * List divider with caller-supplied start and end insets in pixels and the default light grey.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Color;

/** 两端留白的列表分隔线(问答、工单列表) */
public class FaqAdvanceDecoration extends AdvanceDecoration {
    public FaqAdvanceDecoration(Context context, int orientation, int leftInset, int rightInset) {
        super(context, orientation, leftInset, rightInset, Color.parseColor("#E5E5E5"));
    }
}
