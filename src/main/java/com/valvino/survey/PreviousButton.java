/*
 * Shows the previous button only when the configuration allows it and the selected page differs
 * from the previous one.
 */
package com.valvino.survey;

import android.view.View;

public class PreviousButton extends ViewWrapper {

    /**
     * Hidden until setup reads the configuration.
     */
    private boolean shouldShow = false;

    public PreviousButton(View view) {
        super(view);
    }

    @Override
    public void onPageSelected(int next, int previous, int lastPage) {
        setVisibility(shouldShow && next != previous);
    }

    @Override
    public void setup(SurveyConfiguration surveyConfiguration) {
        super.setup(surveyConfiguration);
        this.shouldShow = surveyConfiguration.getShowPrevButton();
    }

}
