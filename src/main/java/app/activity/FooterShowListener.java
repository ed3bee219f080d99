package app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.SplashActivity;

/**
 * Animator listener that makes the splash footer VISIBLE as soon as its animation starts, so the
 * view is on screen for the whole animation.
 */
public class FooterShowListener extends AnimatorListenerAdapter {

    public final SplashActivity activity;

    public FooterShowListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.footer.setVisibility(View.VISIBLE);
    }
}
