/*
 * Makes section three visible when its slide-in animator starts. The header listener hid it when
 * the sequence began, so it appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewHListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewHListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.sectionThree.setVisibility(View.VISIBLE);

    }
}
