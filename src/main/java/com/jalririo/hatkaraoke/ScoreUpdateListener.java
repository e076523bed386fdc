package com.jalririo.hatkaraoke;

import android.animation.ValueAnimator;

/**
 * Shows each value of the score animation in the dialog's score view.
 */
final class ScoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ScoreDialogHelper helper;

    ScoreUpdateListener(ScoreDialogHelper h) {
        helper = h;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        helper.scoreView.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
