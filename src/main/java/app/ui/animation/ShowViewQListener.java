/*
 * Makes optionC visible when its animator starts. The optionB listener hid it earlier, so it
 * appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewQListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewQListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.optionC.setVisibility(View.VISIBLE);
    }
}
