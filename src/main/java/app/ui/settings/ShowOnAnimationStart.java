/*
 * Animator listener that sets a view to VISIBLE as its animation starts, so the view is on screen
 * for the whole animation.
 */
package app.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.menu.settings.PointsOfMeasurementsActivity;

public class ShowOnAnimationStart extends AnimatorListenerAdapter {

    public final View view;

    public ShowOnAnimationStart(final PointsOfMeasurementsActivity activity, final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        view.setVisibility(View.VISIBLE);
    }
}
