/*
 * Animator listener that chains animations: when the animation it is attached to ends, it starts
 * the AnimatorSet it holds.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashAnimatorSetStarter extends AnimatorListenerAdapter {
    public final AnimatorSet animatorSet;

    /**
     * The activity parameter is not stored; only the set to start is kept.
     */
    public SplashAnimatorSetStarter(SplashActivity activity, AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        animatorSet.start();
    }
}
