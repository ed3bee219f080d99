/*
 * When the animation it listens to ends, this hides the loading view and plays the first group of
 * views in order: the header, then section one, section two and section three. Each child animator
 * carries a listener that shows its view as it starts. The header's listener also hides the later
 * sections and posts the holder's next step.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.core.ViewAnimations;
import app.log.AppLogger;

public class AnimateInSequenceListener extends AnimatorListenerAdapter {
    public final AnimatedViewHolder owner;

    public AnimateInSequenceListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationStart(animation);
        this.owner.loadingView.setVisibility(View.GONE);
        AnimatedViewHolder owner = this.owner;
        AppLogger.logDebug(AnimatedViewHolder.TAG, "animateInStep1Views()");
        ObjectAnimator headerAnim = ViewAnimations.popIn(owner.sectionOneHeader, 500);
        headerAnim.addListener(new ShowViewFListener(owner));
        ObjectAnimator sectionOneAnim = ViewAnimations.zoomFadeIn(owner.sectionOne, 500);
        sectionOneAnim.addListener(new ShowViewEListener(owner));
        ObjectAnimator sectionTwoAnim = ViewAnimations.slideInFromRight(owner.sectionTwo, 500);
        sectionTwoAnim.addListener(new ShowViewGListener(owner));
        ObjectAnimator sectionThreeAnim = ViewAnimations.slideInFromRight(owner.sectionThree, 500);
        sectionThreeAnim.addListener(new ShowViewHListener(owner));
        AnimatorSet set = new AnimatorSet();
        // playSequentially starts each animator only after the previous one ends. Each section
        // therefore stays hidden until its own listener's start callback shows it.
        set.playSequentially(headerAnim, sectionOneAnim, sectionTwoAnim, sectionThreeAnim);
        set.start();
    }
}
