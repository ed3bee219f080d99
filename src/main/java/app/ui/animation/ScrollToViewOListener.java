/*
 * Scrolls the scroll view toward optionA's parent as the animation starts.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ScrollToViewOListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ScrollToViewOListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The target y is the parent's y truncated to int, minus optionA's height. For example, a
        // parent y of 800.6 and a height of 120 give 680.
        owner.scrollView.smoothScrollTo(0, (int) ((View) this.owner.optionA.getParent()).getY() - this.owner.optionA.getHeight());

    }
}
