/*
 * Routes a click on the bottom bar's first button to the activity's onButtonBarFirstPressed. The
 * listener keeps no state besides that activity.
 */
package com.valvino.survey;

import android.view.View;

/**
 * First button of a button-bar bottom layout.
 */
public final class ButtonBarFirstClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ButtonBarFirstClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onButtonBarFirstPressed();
    }
}
