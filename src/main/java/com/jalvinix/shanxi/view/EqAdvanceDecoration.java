/*
 * List divider whose start inset is 60dp in pixels, leaving room for a leading icon, in the
 * default light grey.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Color;

/** 设备列表分隔线: 左侧让出设备图标的宽度 */
public class EqAdvanceDecoration extends AdvanceDecoration {
    public EqAdvanceDecoration(Context context, int orientation) {
        super(context, orientation, (int) (60 * context.getResources().getDisplayMetrics().density), 0,
                Color.parseColor("#E5E5E5"));
    }
}
