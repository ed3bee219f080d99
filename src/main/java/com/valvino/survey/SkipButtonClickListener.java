/*
 * Forwards a Skip click to the activity's terminateSurvey with false, the same outcome as swiping
 * the survey away.
 */
package com.valvino.survey;

import android.view.View;

/**
 * Skip ends the survey as not completed.
 */
public final class SkipButtonClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public SkipButtonClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.terminateSurvey(false);
    }
}
