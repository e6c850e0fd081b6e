/*
 * Glide CircleCrop transformation with a constructor taking a Context, which it does not keep.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Glide 变换: 把图片裁成圆形 */
public class GlideCircleImage extends CircleCrop {

    public GlideCircleImage(Context context) {
    }
}
