/*
 * Animator listener that sets a view to GONE once its animation ends, so the view stays visible
 * during the animation and takes no layout space afterwards.
 */
package app.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.menu.settings.PointsOfMeasurementsActivity;

public class HideOnAnimationEnd extends AnimatorListenerAdapter {

    public final View view;

    public HideOnAnimationEnd(final PointsOfMeasurementsActivity activity, final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationStart(animation);
        view.setVisibility(View.GONE);
    }
}
