/*
 * Flips the view in: it turns about the X axis from 90 degrees (edge-on) to flat while fading in
 * and stretching vertically from half to full height.
 */
package com.jalvinix.shanxi.view.dialog.animation.CustomerAnim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;

/** 测速结果卡片: 翻转着弹出 */
public class SpeedCardAnim extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 90, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1));
    }
}
