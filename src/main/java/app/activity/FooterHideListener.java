/*
 * Animator listener that sets the splash footer to GONE once its animation ends, so the hidden
 * footer no longer takes layout space.
 */
package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

public class FooterHideListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public FooterHideListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.footer.setVisibility(View.GONE);
    }
}
