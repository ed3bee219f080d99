/*
 * Forwards a Done click to the activity's terminateSurvey with true; Skip and swipe-away pass
 * false instead.
 */
package com.valvino.survey;

import android.view.View;

/**
 * Done ends the survey as completed.
 */
public final class DoneButtonClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public DoneButtonClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.terminateSurvey(true);
    }
}
