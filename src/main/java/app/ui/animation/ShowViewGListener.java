/*
 * Makes section two visible when its slide-in animator starts. The header listener hid it when the
 * sequence began, so it appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewGListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewGListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.sectionTwo.setVisibility(View.VISIBLE);
    }
}
