package com.valvino.survey;

import android.app.Activity;

import app.dialog.AppDialog;

/**
 * Confirm button of the survey's intro dialog: closes it and opens the survey.
 */
public final class IntroListener implements AppDialog.ButtonClickListener {
    public final Activity activity;
    public final int bgColorInt;
    public final int requestCode;

    public IntroListener(Activity activity, int bgColorInt, int requestCode) {
        this.activity = activity;
        this.bgColorInt = bgColorInt;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(AppDialog dialog) {
        dialog.dismiss();
        // Without the extra flag CancelListener passes, the survey runs normally rather than
        // ending at once.
        SurveyActivity.startSurvey(activity, bgColorInt, requestCode);
    }
}
