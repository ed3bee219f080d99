/*
 * When its animator starts, this shows section four and hides its detail view until the detail's
 * own listener reveals it. It then posts the holder's next step on the scroll view.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewMListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewMListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.sectionFour.setVisibility(View.VISIBLE);
        this.owner.sectionFourDetail.setVisibility(View.INVISIBLE);

        // The next step runs from the scroll view's message queue.
        this.owner.scrollView.post(new ShowNextAfterMRunnable(ShowViewMListener.this));
    }
}
