/*
 * A text view that shows page progress as "position/total", where the total leaves out the intro
 * and thank-you pages when the configuration has them. setup must run before onPageSelected,
 * because the total is taken from it.
 */
package com.valvino.survey;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.log.AppLogger;

public class TextProgressIndicator extends AppCompatTextView implements OnWelcomeScreenPageChangeListener {
    private static final String TAG = TextProgressIndicator.class.getSimpleName();
    /**
     * Stays 0 until setup runs; with 0, every position hides the view.
     */
    private int totalPages;

    public TextProgressIndicator(Context context) {
        super(context);
    }

    public TextProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //do nothing
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        AppLogger.logDebug(TAG, "onPageSelected()");

        // With totalPages 5, positions 1 to 5 show "1/5" to "5/5"; position 0 and any position
        // above 5 hide the view.
        if (position >= 1 && position <= totalPages) {
            setVisibility(VISIBLE);
            setText(position + "/" + totalPages);
        } else {
            // The view stays INVISIBLE rather than GONE, so it keeps its space in the layout.
            setVisibility(INVISIBLE);
            setText("");
        }
    }

    private void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        // For example, 7 viewable pages with both a thank-you page and an intro page give a total
        // of 5.
        setTotalPages(configuration.viewablePageCount());
        if (configuration.hasThankYouPage()) {
            totalPages--;
        }
        if (configuration.hasIntroPage()) {
            totalPages--;
        }
    }
}
