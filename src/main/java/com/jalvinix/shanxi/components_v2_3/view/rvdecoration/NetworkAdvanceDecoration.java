/*
 * AdvanceDecoration preset built from a 60 dp value converted to pixels (180 px at density 3), a 0
 * and a light grey colour.
 */
package com.jalvinix.shanxi.components_v2_3.view.rvdecoration;

import android.content.Context;
import android.graphics.Color;

import com.jalvinix.shanxi.view.AdvanceDecoration;

/** 网关设备列表分隔线: 左侧让出设备图标的宽度 */
public class NetworkAdvanceDecoration extends AdvanceDecoration {
    public NetworkAdvanceDecoration(Context context, int orientation) {
        super(context, orientation, (int) (60 * context.getResources().getDisplayMetrics().density), 0,
                Color.parseColor("#EEEEEE"));
    }
}
