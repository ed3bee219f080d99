/*
 * Sets the next button's visibility on each page change from the survey configuration flags.
 */
package com.valvino.survey;

import android.view.View;

public class NextButton extends ViewWrapper {

    private boolean shouldShow = true;
    /**
     * Until setup runs, the button shows by default and page 0 gets no special treatment.
     */
    private boolean dontShowOnFirstPage;

    public NextButton(View view) {
        super(view);
    }

    /**
     * Page 0 with dontShowOnFirstPage hides the button. Otherwise it shows only when both
     * shouldShow and Utils.isIndexBeforeLastPage(next, lastPage, isRtl) are true.
     */
    @Override
    public void onPageSelected(int next, int previous, int lastPage) {
        if (next == 0 && dontShowOnFirstPage) {
            setVisibility(false);
        } else {
            setVisibility(shouldShow && Utils.isIndexBeforeLastPage(next, lastPage, isRtl));
        }
    }

    @Override
    public void setup(SurveyConfiguration surveyConfiguration) {
        super.setup(surveyConfiguration);
        this.shouldShow = surveyConfiguration.getShowNextButton();
        this.dontShowOnFirstPage = surveyConfiguration.isDontShowNextButtonOnFirstPage();
    }

}
