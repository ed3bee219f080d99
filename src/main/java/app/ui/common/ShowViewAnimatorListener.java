/*
 * Makes a menu target visible as soon as its pop-in animation starts, so the animation is seen
 * from its first frame.
 */
package app.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewAnimatorListener extends AnimatorListenerAdapter {
    public final View target;

    public ShowViewAnimatorListener(ExpandableMenu menu, View view) {
        this.target = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.target.setVisibility(0);
        this.target.clearAnimation();
    }
}
