/*
 * Makes the first table visible when its animator starts. The second-table listener hides it
 * beforehand, so it appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewIListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewIListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.tableOne.setVisibility(View.VISIBLE);
    }
}
