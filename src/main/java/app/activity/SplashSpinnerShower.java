/*
 * Animator listener that makes the splash loading spinner visible when its animation starts, so
 * the spinner appears together with the animation's first frame.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashSpinnerShower extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashSpinnerShower(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.spinKitView.setVisibility(View.VISIBLE);
    }
}
