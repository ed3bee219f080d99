/*
 * Makes the third table visible when its animator starts. The second-table listener hid it
 * earlier, so it appears only with its own animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewKListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewKListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.tableThree.setVisibility(View.VISIBLE);
    }
}
