/*
 * Animator listener that removes a view from layout once its animation ends.
 */
package app.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEndListener(ExpandableMenu menu, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationStart(animation);
        // GONE rather than INVISIBLE, so the view also stops taking space, and its animation is
        // then cleared.
        view.setVisibility(View.GONE);
        view.clearAnimation();
    }
}
