/*
 * Grid divider in a paler grey whose thickness is one density unit truncated to whole pixels.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Color;

/** 首页菜单网格的浅色分隔线 */
public class HuishhomeDividerGridItemDecoration extends DividerGridItemDecoration {
    public HuishhomeDividerGridItemDecoration(Context context) {
        super(context, Color.parseColor("#F2F2F2"), (int) context.getResources().getDisplayMetrics().density);
    }
}
