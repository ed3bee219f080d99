/*
 * Plays the splash intro after a 200 ms delay. The line grows in while the app name rises and
 * fades in, then the slogan slides down and fades in. After a 900 ms pause, all three fade out
 * together.
 */
package app.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import app.core.ViewAnimations;
import app.log.AppLogger;

import com.valvino.bodydiary.view.SplashActivity;

public final class SplashStartAnimation implements Runnable {
    public final SplashActivity activity;

    public SplashStartAnimation(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        startBasicAnimation(this.activity);
    }

    private static void startBasicAnimation(final SplashActivity activity) {
        AppLogger.logDebug(SplashActivity.TAG, "startBasicAnimation() - post");
        // This value sets the duration of all three reveal animations and also the pause before
        // the hide phase.
        final int lineDuration = 900;

        // Line animation
        activity.line.setVisibility(View.INVISIBLE);

        // The line scales horizontally from zero width to full width while fading in. INVISIBLE
        // keeps its layout space reserved until then.
        final ObjectAnimator aniLineSx = ObjectAnimator.ofPropertyValuesHolder(
                activity.line,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        aniLineSx.setDuration(lineDuration);
        aniLineSx.setInterpolator(new AccelerateDecelerateInterpolator());
        aniLineSx.addListener(new SplashLineShower(activity));

        // App name animation
        activity.appNameTv.setY(activity.appNameTv.getY() + activity.appNameTv.getHeight() / 3);
        activity.appNameTv.setVisibility(View.INVISIBLE);

        // setY moved the name down by changing translationY. Animating translationY from that
        // value to 0 slides it back up; for a height of 90 px, it starts 30 px low and rises 30
        // px.
        final ObjectAnimator aniNameY = ObjectAnimator.ofPropertyValuesHolder(
                activity.appNameTv,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        aniNameY.setDuration(lineDuration);
        aniNameY.setInterpolator(new AccelerateDecelerateInterpolator());
        aniNameY.addListener(new SplashAppNameShower(activity));


        final AnimatorSet aniLineName = new AnimatorSet();
        aniLineName.playTogether(aniLineSx, aniNameY);
        aniLineName.setInterpolator(new AccelerateInterpolator());

        // Slogan animation
        activity.sloganTv.setY(activity.sloganTv.getY() - activity.sloganTv.getHeight() / 4);
        activity.sloganTv.setVisibility(View.INVISIBLE);

        // The slogan was shifted up by a quarter of its height (10 px for a 40 px view), so
        // animating translationY to 0 slides it down into place.
        final ObjectAnimator aniSloganY = ObjectAnimator.ofPropertyValuesHolder(
                activity.sloganTv,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        aniSloganY.setDuration(lineDuration);
        aniSloganY.setInterpolator(new AccelerateDecelerateInterpolator());
        aniSloganY.addListener(new SplashSloganTextShower(activity));

        // hide animations
        final int hideDuration = 300;
        final ObjectAnimator aniHideLine = ViewAnimations.fadeOut(activity.line, hideDuration);
        final ObjectAnimator aniHideAppNameTv = ViewAnimations.fadeOut(activity.appNameTv, hideDuration);
        final ObjectAnimator aniHideSlogan = ViewAnimations.fadeOut(activity.sloganTv, hideDuration);

        final AnimatorSet aniHide = new AnimatorSet();
        aniHide.playTogether(aniHideLine, aniHideAppNameTv, aniHideSlogan);
        aniHide.setInterpolator(new AccelerateInterpolator());
        // The 900 ms delay keeps the fully revealed text on screen before the 300 ms fades start.
        aniHide.setStartDelay(lineDuration);

        final AnimatorSet animatorSet = new AnimatorSet();
        // Timeline: a 200 ms delay, 900 ms for the line and name, 900 ms for the slogan, a 900 ms
        // pause, then a 300 ms fade, ending about 3200 ms after start.
        animatorSet.playSequentially(aniLineName, aniSloganY, aniHide);
        animatorSet.setStartDelay(200);
        animatorSet.start();


    }
}
