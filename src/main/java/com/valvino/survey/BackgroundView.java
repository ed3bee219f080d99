/*
 * Drives a ColorChangingBackgroundView from the survey pager. setup hands it the configuration's
 * background colours, each scroll callback forwards position and offset to setPosition, and page
 * selection and scroll-state changes do nothing.
 */
package com.valvino.survey;

import android.content.Context;
import android.util.AttributeSet;

/**
 * View for changing background color.
 */
public class BackgroundView extends ColorChangingBackgroundView implements OnWelcomeScreenPageChangeListener {
    public BackgroundView(Context context) {
        super(context);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        setColors(configuration.getBackgroundColors());
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Position and offset pass through unchanged, and offsetPixels is not used.
        setPosition(position, offset);
    }

    /**
     * Selection and scroll-state changes leave the background as it is.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
