package com.valvino.survey;

import android.app.Activity;

import app.dialog.AppDialog;

/**
 * Cancel button of the survey's intro dialog: closes it and opens the survey only to end it at
 * once, so the refusal is reported like any survey left unfinished.
 */
public final class CancelListener implements AppDialog.ButtonClickListener {
    public final Activity activity;
    public final int bgColorInt;
    public final int requestCode;

    public CancelListener(Activity activity, int bgColorInt, int requestCode) {
        this.activity = activity;
        this.bgColorInt = bgColorInt;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(AppDialog dialog) {
        // Dismissed before the survey starts, as in IntroListener.
        dialog.dismiss();
        // Same call as IntroListener apart from the last argument, which makes the survey end
        // straight away.
        SurveyActivity.startSurvey(activity, bgColorInt, requestCode, true);
    }
}
