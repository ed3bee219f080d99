/*
 * Shows or hides the skip button as survey pages change, using flags read from the survey
 * configuration. setup must run first: before it, the button counts as enabled and both first-page
 * flags are false, so visibility follows the before-last-page rule.
 */
package com.valvino.survey;

import android.view.View;
import android.widget.TextView;

/**
 * Skip button whose visibility follows the selected page and the survey configuration.
 */
public class SkipButton extends ViewWrapper {

    private boolean isSkipButtonOnlyOnFirstPage;
    private boolean enabled = true;
    private boolean onlyShowOnFirstPage = false;

    public SkipButton(View view) {
        super(view);
    }

    @Override
    public void onPageSelected(int position, int firstPageIndex, int lastPageIndex) {
        // When skipping is disabled, the hidden state set in setup is kept on every page change.
        if (!enabled) {
            return;
        }

        if (isSkipButtonOnlyOnFirstPage) {
            setVisibility(position == firstPageIndex);

        } else {
            if (onlyShowOnFirstPage) {
                setVisibility(position == firstPageIndex);

            } else {
                setVisibility(Utils.isIndexBeforeLastPage(position, lastPageIndex, isRtl));
            }
        }
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        super.setup(configuration);

        // The first-page-only flag is read from the previous-button setting, so showing the
        // previous button also limits the skip button to the first page.
        onlyShowOnFirstPage = configuration.getShowPrevButton();
        isSkipButtonOnlyOnFirstPage = configuration.isSkipButtonOnlyOnFirstPage();
        enabled = configuration.getCanSkip();
        setVisibility(enabled, false);

        if (getView() instanceof TextView) {
            Utils.setTypeface((TextView) getView(), configuration.getSkipButtonTypefacePath(),
                    configuration.getContext());
        }
    }
}
