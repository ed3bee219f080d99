/*
 * Animator listener that sets the splash header to GONE once its animation ends. Unlike INVISIBLE,
 * this also frees the layout space the header used.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class SplashHeaderHider extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashHeaderHider(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.header.setVisibility(View.GONE);
    }
}
