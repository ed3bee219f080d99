/*
 * Animator listener with no behaviour of its own. Its end handler only calls the adapter's
 * default, and it ignores the activity it is given.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashEmptyAnimatorListener extends AnimatorListenerAdapter {
    public SplashEmptyAnimatorListener(SplashActivity activity) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
