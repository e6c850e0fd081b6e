/*
 * Shrinks the view to nothing while fading it out, over 200 ms.
 */
package com.jalvinix.shanxi.view.dialog.animation.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;

/** 缩小淡出 */
public class ZoomOutExit extends BaseAnimatorSet {
    public ZoomOutExit() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        // The three keyframes are evenly spaced, so alpha reaches 0 at the halfway point, when the
        // scale passes 0.3. The view ends at scale 0, so showing it again needs a reset.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1, 0.3f, 0),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.3f, 0),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0, 0));
    }
}
