package com.valvino.survey;

import androidx.fragment.app.Fragment;

/**
 * One page of a survey screen; the pager asks it for the fragment to show.
 */
public abstract class BasePage<T extends BasePage<T>> implements OnWelcomeScreenPageChangeListener {

    public abstract Fragment fragment();

    /**
     * The pager and setup callbacks do nothing by default; a page overrides only the ones it
     * needs.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
    }
}
