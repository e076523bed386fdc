package com.jalririo.hatkaraoke;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScoreDialogHelper {
    TextView scoreView;
    private TextView descView;
    private LinearLayout closeButton;

    public final void showScore(Context context, Dialog scoreDialog, int score, String description) {
        // The feature must be requested before setContentView, or the call throws.
        scoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scoreDialog.setContentView(R.layout.dialog_score2);
        closeButton = (LinearLayout) scoreDialog.findViewById(R.id.btnClose);
        descView = (TextView) scoreDialog.findViewById(R.id.txtDes);
        scoreView = (TextView) scoreDialog.findViewById(R.id.txtScore);

        // Count the displayed score up from 0 over one second
        ValueAnimator valueAnimator = new ValueAnimator();
        // Counts from 0 to score. Object values need the evaluator set below.
        valueAnimator.setObjectValues(0, score);
        valueAnimator.addUpdateListener(new ScoreUpdateListener(this));
        valueAnimator.setEvaluator(new ScoreEvaluator(this));
        valueAnimator.setDuration(1000L);
        valueAnimator.start();

        descView.setText(description);
        scoreDialog.setCancelable(true);
        // A transparent background and a MATCH_PARENT size in both directions let the dialog
        // layout fill the screen.
        scoreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        scoreDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeButton.setOnClickListener(new CloseButtonListener(this, scoreDialog));
    }
}
