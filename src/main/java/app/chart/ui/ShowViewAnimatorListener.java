/*
 * Makes a view visible as soon as an animation starts, so it is on screen while it animates in,
 * and clears any animation already set on it.
 */
package app.chart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewAnimatorListener extends AnimatorListenerAdapter {
        public final View view;

        public ShowViewAnimatorListener(final ChartOptionToggle toggle, final View view) {
            super();
            this.view = view;

        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The adapter's default runs first, then visibility is set, before any animation frame
            // is drawn.
            super.onAnimationStart(animation);
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
        }
    }
