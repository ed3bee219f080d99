/*
 * A ViewPager page-change listener that also receives the survey configuration through setup.
 */
package com.valvino.survey;

import androidx.viewpager.widget.ViewPager;

public interface OnWelcomeScreenPageChangeListener extends ViewPager.OnPageChangeListener {
    @Override
    void onPageScrollStateChanged(int state);

    @Override
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    void onPageSelected(int position);

    void setup(SurveyConfiguration configuration);

}
