/*
 * A list of page-change listeners that is itself such a listener, forwarding each page callback
 * and setup to every element in list order, so one registration can drive several widgets.
 */
package com.valvino.survey;

import java.util.ArrayList;
import java.util.Arrays;

public class SurveyPageList extends ArrayList<OnWelcomeScreenPageChangeListener> implements OnWelcomeScreenPageChangeListener {

    /**
     * With no arguments the list starts empty; listeners added later receive only the calls made
     * after they are added.
     */
    public SurveyPageList(OnWelcomeScreenPageChangeListener... widgets) {
        super(Arrays.asList(widgets));
    }

    /**
     * This varargs form appends the widgets in the order given.
     */
    public void addAll(OnWelcomeScreenPageChangeListener... widgets) {
        super.addAll(Arrays.asList(widgets));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (OnWelcomeScreenPageChangeListener widget : this) {
            widget.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (OnWelcomeScreenPageChangeListener widget : this) {
            widget.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
         for (OnWelcomeScreenPageChangeListener widget : this) {
            widget.onPageSelected(position);
        }
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
         for (OnWelcomeScreenPageChangeListener widget : this) {
            widget.setup(configuration);
        }
    }
}
