/*
 * Makes the footer detail visible at the moment the animator it is attached to starts, so the
 * detail shows up only together with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewYListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewYListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.footerDetail.setVisibility(View.VISIBLE);
    }

}
