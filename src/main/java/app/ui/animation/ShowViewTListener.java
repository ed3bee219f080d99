/*
 * Makes optionF visible when its animator starts. The optionB listener hid it earlier, so it
 * appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewTListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewTListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.optionF.setVisibility(View.VISIBLE);
    }
}
