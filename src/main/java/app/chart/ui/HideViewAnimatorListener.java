/*
 * Hides a view when its animation ends. The view is set to GONE and its animation cleared, so it
 * takes no layout space afterwards.
 */
package app.chart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewAnimatorListener extends AnimatorListenerAdapter {
        public final View view;

        public HideViewAnimatorListener(final ChartOptionToggle toggle, final View view) {
            super();
            this.view = view;

        }

        @Override
        public void onAnimationEnd(final Animator animation) {

            onAnimationStart(animation);
            // GONE is set only at the end, so the view stays visible for the whole animation.
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }
    }
