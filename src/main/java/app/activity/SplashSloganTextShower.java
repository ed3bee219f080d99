/*
 * Animator listener that makes the splash slogan text visible when its animation starts, so the
 * text appears together with the animation's first frame.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashSloganTextShower extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashSloganTextShower(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.sloganTv.setVisibility(View.VISIBLE);
    }
}
