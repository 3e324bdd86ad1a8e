/*
 * Animates a WaveView's waveShift from 0 to 1 every 1.5 s at a constant rate and repeats without
 * end, so the wave scrolls steadily. stop cancels and leaves the shift at its last value.
 */
package com.priridex.common.widget.wave;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs a WaveView's wave shift round and round while started.
 */
public class WaveHelper {

    private final ObjectAnimator animator;

    public WaveHelper(WaveView waveView) {
        // The property name must match setWaveShift, which the animator calls by reflection.
        animator = ObjectAnimator.ofFloat(waveView, "waveShift", 0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }
}
