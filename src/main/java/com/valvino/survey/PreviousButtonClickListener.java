/*
 * Forwards a click to the activity's scrollToPreviousPage. The listener itself does no check that
 * a previous page exists.
 */
package com.valvino.survey;

import android.view.View;

/**
 * Goes back one page.
 */
public final class PreviousButtonClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public PreviousButtonClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollToPreviousPage();
    }
}
