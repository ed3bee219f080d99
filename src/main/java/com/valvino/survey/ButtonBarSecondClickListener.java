/*
 * Routes a click on the bottom bar's second button to the activity's onButtonBarSecondPressed. The
 * listener keeps no state besides that activity.
 */
package com.valvino.survey;

import android.view.View;

/**
 * Second button of a button-bar bottom layout.
 */
public final class ButtonBarSecondClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ButtonBarSecondClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onButtonBarSecondPressed();
    }
}
