/*
 * Lets the banner hand off page view creation and image loading; T is the page view type passed
 * back to displayImage with each list item.
 */
package com.jalvinix.shanxi.view.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的图片加载: createImageView 返回 null 时由轮播图自己创建 ImageView
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
