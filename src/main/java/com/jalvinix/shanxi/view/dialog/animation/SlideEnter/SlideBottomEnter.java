/*
 * Moves the view up into place from 250 dp below it while alpha rises from 0.2 to 1, over the
 * default 500 ms.
 */
package com.jalvinix.shanxi.view.dialog.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;

/** 从底部滑入 */
public class SlideBottomEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        // Converts the distance to pixels. For example, density 3 gives 750 pixels.
        float distance = 250 * view.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", distance, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
