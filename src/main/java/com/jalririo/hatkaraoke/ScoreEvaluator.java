package com.jalririo.hatkaraoke;

import android.animation.TypeEvaluator;

/**
 * Counts whole numbers from the start value to the end value as the animation runs.
 */
final class ScoreEvaluator implements TypeEvaluator<Integer> {
    ScoreEvaluator(ScoreDialogHelper helper) {
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return Math.round(startValue + fraction * (endValue - startValue));
    }
}
