/*
 * Makes optionA visible when its animator starts. The optionB listener hides it beforehand, so it
 * appears only when its own animation begins.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewOListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewOListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.optionA.setVisibility(View.VISIBLE);
    }
}
