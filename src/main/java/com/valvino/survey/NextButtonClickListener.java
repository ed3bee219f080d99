package com.valvino.survey;

import android.view.View;

/**
 * Goes on to the next page, if the current one lets it.
 */
public final class NextButtonClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public NextButtonClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Whether the current page lets the user go on is left to scrollToNextPage.
        activity.scrollToNextPage();
    }
}
