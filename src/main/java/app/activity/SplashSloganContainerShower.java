/*
 * Animator listener that makes the splash slogan container visible when its animation starts. The
 * container then becomes visible together with the animation's first frame.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashSloganContainerShower extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashSloganContainerShower(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.sloganContainer.setVisibility(View.VISIBLE);
    }
}
