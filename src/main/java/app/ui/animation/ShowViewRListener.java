/*
 * Makes optionD visible when its animator starts. The optionB listener hid it earlier, so it
 * appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewRListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewRListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.optionD.setVisibility(View.VISIBLE);
    }
}
