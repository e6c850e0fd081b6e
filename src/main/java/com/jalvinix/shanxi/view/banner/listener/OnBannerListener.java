package com.jalvinix.shanxi.view.banner.listener;

/** 轮播图点击, position 为图片列表里的真实位置 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
