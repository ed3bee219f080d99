package com.valvino.survey;

import android.view.View;

/**
 * With swipe to dismiss, fades the screen while the user swipes past the last viewable page, and
 * tells the listener once the empty page beyond it is reached.
 */
public class ViewHider implements OnWelcomeScreenPageChangeListener {

    /**
     * Called each time a page past the last viewable one is selected.
     */
    public interface OnViewHiddenListener {
        void onViewHidden();
    }

    private final View view;
    private OnViewHiddenListener listener;
    private boolean enabled;
    private int lastViewablePageIndex;

    public ViewHider(View view) {
        this.view = view;
    }

    public void setOnViewHiddenListener(OnViewHiddenListener listener) {
        this.listener = listener;
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        enabled = configuration.getSwipeToDismiss();
        lastViewablePageIndex = configuration.lastViewablePageIndex();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 while swiping from the last viewable page to the empty
        // one. Alpha therefore runs from 1 to 0, e.g. 0.5 halfway.
        if (enabled && position == lastViewablePageIndex) {
            view.setAlpha(1f - positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only pages past the last viewable one count. With no listener set, the selection is
        // ignored.
        if (enabled && position > lastViewablePageIndex && listener != null) {
            listener.onViewHidden();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
