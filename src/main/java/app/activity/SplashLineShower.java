/*
 * Animator listener that makes the splash divider line visible when its animation starts, so the
 * line appears together with the animation's first frame.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashLineShower extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashLineShower(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.line.setVisibility(View.VISIBLE);
    }
}
