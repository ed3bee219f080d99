/*
 * Makes the section-four detail visible when its animator starts. The section-four listener hides
 * it before then, so it appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewNListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewNListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.sectionFourDetail.setVisibility(View.VISIBLE);
    }
}
