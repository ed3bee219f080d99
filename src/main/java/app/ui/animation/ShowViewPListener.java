/*
 * When its animator starts, this shows optionB and hides options A and C to F so that each one
 * appears only when its own listener runs. It then posts the holder's next step.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewPListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public ShowViewPListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.optionB.setVisibility(View.VISIBLE);
        // The hiding runs on every start, so replaying this animator hides again any options that
        // were already shown.
        this.owner.optionA.setVisibility(View.INVISIBLE);
        this.owner.optionC.setVisibility(View.INVISIBLE);
        this.owner.optionD.setVisibility(View.INVISIBLE);
        this.owner.optionE.setVisibility(View.INVISIBLE);
        this.owner.optionF.setVisibility(View.INVISIBLE);

        // The next step runs from the scroll view's message queue.
        this.owner.scrollView.post(new ShowNextAfterOPRunnable(ShowViewPListener.this));
    }
}
