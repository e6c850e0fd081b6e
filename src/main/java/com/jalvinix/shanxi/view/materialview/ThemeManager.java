/*
 * init takes theme settings but ignores all of them and keeps no state.
 */
package com.jalvinix.shanxi.view.materialview;

import android.content.Context;

/**
 * 主题管理：应用只用默认主题，初始化无需记录什么
 */
public class ThemeManager {

    public static void init(Context context, int totalTheme, int defaultTheme, Object dispatcher) {
    }
}
