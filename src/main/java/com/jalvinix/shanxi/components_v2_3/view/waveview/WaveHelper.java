package com.jalvinix.shanxi.components_v2_3.view.waveview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/** 驱动 WaveView: 水位从 0 升到 level, 波形不停平移, 振幅缓慢起伏 */
public class WaveHelper {
    private final WaveView waveView;
    private final float level;
    private AnimatorSet set;

    public WaveHelper(WaveView waveView, float level) {
        this.waveView = waveView;
        this.level = level;
    }

    public void start() {
        waveView.setShowWave(true);
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);
        ObjectAnimator water = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, level);
        water.setDuration(10000);
        water.setInterpolator(new DecelerateInterpolator());
        animators.add(water);
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);
        set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
    }

    public void cancel() {
        if (set != null) {
            set.cancel();
        }
    }
}
