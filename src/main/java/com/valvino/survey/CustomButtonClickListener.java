package com.valvino.survey;

import android.view.View;

/**
 * The custom button of the first page starts the questions.
 */
public final class CustomButtonClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public CustomButtonClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does the same as NextButtonClickListener; only the button it is attached to differs.
        activity.scrollToNextPage();
    }
}
