/*
 * Adds nothing to CommonBanner beyond a constructor for inflation; all banner behavior is
 * inherited.
 */
package com.jalvinix.shanxi.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/** 摄像头插件页的轮播图 */
public class CameraBanner extends CommonBanner {
    public CameraBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
