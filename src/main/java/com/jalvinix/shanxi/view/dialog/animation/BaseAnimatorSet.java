/*
 * The base class for view animations. Subclasses fill animatorSet in setAnimation and may change
 * duration in their constructor; the default is 500 ms.
 */
package com.jalvinix.shanxi.view.dialog.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框/视图的进出场动画: 子类在 setAnimation 里把动画加入 animatorSet
 */
public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();
    private Animator.AnimatorListener listener;

    public abstract void setAnimation(View view);

    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        // Clears transforms from an earlier play first. A fresh AnimatorSet is then built each
        // time, and the stored listener, if any, is added to every later play.
        reset(view);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * Restores the view to opacity 1, scale 1, no translation and no rotation.
     */
    public static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }
}
