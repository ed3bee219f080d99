/*
 * Animator listener that makes the splash app-name text visible when its animation starts. The
 * view then appears together with the animation's first frame instead of before it.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashAppNameShower extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashAppNameShower(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.appNameTv.setVisibility(View.VISIBLE);
    }
}
