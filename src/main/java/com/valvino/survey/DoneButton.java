/*
 * Drives a done button through the page flow: the wrapped view is hidden at construction, setup
 * picks its typeface and label from the configuration, and each page change shows it only when the
 * index is not before the last page. setup should run before the first onPageSelected, because
 * shouldShow starts as true.
 */
package com.valvino.survey;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class DoneButton extends ViewWrapper {

    private boolean shouldShow = true;

    public DoneButton(View view) {
        super(view);

        if (view != null) {
            hideImmediately();
        }
    }

    @Override
    public void onPageSelected(final int index, final int pageCount, final int lastPageIndex) {
        final boolean show = !Utils.isIndexBeforeLastPage(index, lastPageIndex, isRtl);
        setVisibility(shouldShow && show);
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        super.setup(configuration);

        // With a custom done button this view stays hidden on every page, yet setup still gives it
        // the custom action text.
        shouldShow = !configuration.getUseCustomDoneButton();

        if (getView() instanceof TextView) {
            Utils.setTypeface((TextView) getView(),
                    configuration.getDoneButtonTypefacePath(),
                    configuration.getContext());
            String text;
            // Label precedence: custom action text, then a non-empty configured done text, then
            // the wel_done string resource.
            if (configuration.getUseCustomDoneButton()) {
                text = configuration.getCustomActionTxt();
            } else {
                if (!TextUtils.isEmpty(configuration.getDoneButtonTxt())) {
                    text = configuration.getDoneButtonTxt();
                } else {
                    text = getView().getContext().getString(R.string.wel_done);
                }
            }
            ((TextView) getView()).setText(text);
        }
    }

}
