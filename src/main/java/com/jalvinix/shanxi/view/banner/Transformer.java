/*
 * Holds ready-made PageTransformer instances for CommonBanner.setBannerAnimation. Default changes
 * nothing, so pages slide as ViewPager moves them. DepthPage holds the page on the right in place
 * while that page scales and fades.
 */
package com.jalvinix.shanxi.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** 轮播图翻页动画 */
public class Transformer {

    /** 普通平移 */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };

    /** 后一页从下层缩放浮现 */
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position > 1) {
                // Pages more than one page away are hidden; the current page and the one on the
                // left slide normally.
                page.setAlpha(position < -1 || position > 1 ? 0 : 1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                // For a page at 0.5: scale 0.875, alpha 0.5, and a shift of half the width against
                // the pager's own slide, so the page stays where it is.
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    };
}
