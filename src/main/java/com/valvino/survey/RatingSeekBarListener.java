/*
 * Adapts the rating bar's change callback to the survey question. Each progress change is passed
 * unchanged, with the bar that sent it, to the fragment's onRatingChanged.
 */
package com.valvino.survey;

import com.trafi.ratingseekbar.RatingSeekBar;

/**
 * Passes the picked rating to the question's fragment.
 */
public final class RatingSeekBarListener implements RatingSeekBar.OnRatingSeekBarChangeListener {
    public final SurveyFragment fragment;

    public RatingSeekBarListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(RatingSeekBar ratingSeekBar, int progress) {
        fragment.onRatingChanged(ratingSeekBar, progress);
    }
}
