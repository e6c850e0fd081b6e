/*
 * Fades the view from fully transparent to opaque in 200 ms instead of the base 500 ms.
 */
package com.jalvinix.shanxi.view.dialog.animation.FadeEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;

/** 淡入 */
public class FadeEnter extends BaseAnimatorSet {
    public FadeEnter() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
