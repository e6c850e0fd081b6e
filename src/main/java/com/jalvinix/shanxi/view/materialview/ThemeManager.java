package com.jalvinix.shanxi.view.materialview;

import android.content.Context;

/**
 * 主题管理：记录主题个数与当前主题
 */
public class ThemeManager {

    private static int mThemeCount;
    private static int mCurrentTheme;

    public static void init(Context context, int totalTheme, int defaultTheme, Object dispatcher) {
        mThemeCount = totalTheme;
        mCurrentTheme = defaultTheme;
    }
}
