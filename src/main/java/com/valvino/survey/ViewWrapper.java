package com.valvino.survey;

import android.view.View;

/**
 * Wraps one view of the bottom bar (button or indicator) that shows or hides itself as pages are
 * selected. The view may be null when the bottom layout lacks it.
 */
public abstract class ViewWrapper implements OnWelcomeScreenPageChangeListener {

    private final View view;
    protected boolean isRtl;
    private boolean animate;
    private int firstPageIndex;
    private int lastPageIndex;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Called with the selected page and the first and last viewable page indexes.
     */
    public abstract void onPageSelected(int pageIndex, int firstPageIndex, int lastPageIndex);

    /**
     * Forwards the bounds stored by setup; before setup both are 0.
     */
    @Override
    public void onPageSelected(int position) {
        onPageSelected(position, firstPageIndex, lastPageIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        isRtl = configuration.isRtl();
        animate = configuration.getAnimateButtons();
        firstPageIndex = configuration.firstPageIndex();
        lastPageIndex = configuration.lastViewablePageIndex();
    }

    /**
     * Uses the animate flag from setup, which is false before setup.
     */
    public void setVisibility(boolean visible) {
        setVisibility(visible, animate);
    }

    /**
     * Shows or hides the view, fading it when animated.
     */
    public void setVisibility(boolean visible, boolean animated) {
        // The bottom layout lacks this view, so there is nothing to show or hide.
        if (view == null) {
            return;
        }
        // Disabled at once when hidden, so a view that is still fading out takes no clicks.
        view.setEnabled(visible);
        if (visible) {
            view.setVisibility(View.VISIBLE);
            if (animated) {
                // Fades in over 200 ms.
                view.animate().alpha(1f).setDuration(200).start();
            } else {
                view.setAlpha(1f);
            }
        } else if (animated) {
            // Made INVISIBLE only after the 200 ms fade, so it stays laid out and keeps its space.
            view.animate().alpha(0f).setDuration(200).withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
        } else {
            hideImmediately();
        }
    }

    /**
     * Unlike setVisibility, this has no null check, so the view must exist.
     */
    public void hideImmediately() {
        view.setAlpha(0f);
        view.setVisibility(View.INVISIBLE);
    }
}
