package com.jalvinix.shanxi.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/** 首页/网络/家居页的推广轮播图 */
public class JalvinixHomeBanner extends CommonBanner {
    public JalvinixHomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
