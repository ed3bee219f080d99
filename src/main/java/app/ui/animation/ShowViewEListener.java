/*
 * Makes section one visible when its animator starts. The header listener hid it earlier, so it
 * appears only as its own animation begins.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewEListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewEListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.sectionOne.setVisibility(View.VISIBLE);
    }
}
