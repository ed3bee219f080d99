/*
 * When the header animation starts, this shows the header and hides sections one to three. Each
 * later animator in the sequence then reveals its own view, and the holder's next step is posted.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewFListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewFListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.sectionOneHeader.setVisibility(View.VISIBLE);
        // Hiding these sections here keeps them from showing before their own zoom or slide
        // animation starts.
        this.owner.sectionOne.setVisibility(View.INVISIBLE);
        this.owner.sectionTwo.setVisibility(View.INVISIBLE);
        this.owner.sectionThree.setVisibility(View.INVISIBLE);

        // The next step runs from the scroll view's message queue.
        this.owner.scrollView.post(new ShowNextAfterFRunnable(ShowViewFListener.this));
    }
}
