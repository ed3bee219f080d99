/*
 * Animator listener that sets the splash spinner to GONE when its animation ends, so it stops
 * drawing and no longer takes layout space.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class SpinnerHideListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SpinnerHideListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.spinKitView.setVisibility(View.GONE);
    }
}
