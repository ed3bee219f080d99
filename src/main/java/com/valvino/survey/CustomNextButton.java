package com.valvino.survey;

import android.widget.Button;

/**
 * Next button that is shown only on the first page, and only if the configuration asks for it.
 */
public class CustomNextButton extends ViewWrapper {

    private boolean shouldShowOnFirstPage = false;

    public CustomNextButton(Button button) {
        super(button);
    }

    @Override
    public void onPageSelected(final int index, final int pageCount, final int lastPageIndex) {
        // Index 0 is checked directly, with no RTL handling, unlike DoneButton.
        final boolean show = index == 0 && shouldShowOnFirstPage;
        setVisibility(show);
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        // The flag is read only in setup, so onPageSelected before setup always hides the button.
        super.setup(configuration);
        shouldShowOnFirstPage = configuration.getShowCustomNextButtonOnFirstPage();
    }

}
