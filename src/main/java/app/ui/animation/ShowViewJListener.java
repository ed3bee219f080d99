/*
 * When its animator starts, this shows the second table and hides tables one, three and four so
 * their own listeners reveal them. It then posts the holder's next step.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewJListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewJListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.tableTwo.setVisibility(View.VISIBLE);
        // Table one is hidden here even though it is named first, and ShowViewIListener shows it
        // again later.
        this.owner.tableOne.setVisibility(View.INVISIBLE);
        this.owner.tableThree.setVisibility(View.INVISIBLE);
        this.owner.tableFour.setVisibility(View.INVISIBLE);
        // The next step runs from the scroll view's message queue.
        this.owner.scrollView.post(new ShowNextAfterJRunnable(ShowViewJListener.this));
    }
}
