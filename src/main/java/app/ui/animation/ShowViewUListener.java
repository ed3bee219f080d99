/*
 * Shows the results header as its animator starts and both results views once it ends. The two
 * results therefore appear together after the header animation finishes.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewUListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewUListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.resultsHeader.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // onAnimationEnd also runs after a cancel, so the results still appear if the animation is
        // cut short.
        this.owner.resultsOne.setVisibility(View.VISIBLE);
        this.owner.resultsTwo.setVisibility(View.VISIBLE);
    }
}
