/*
 * Runs the splash screen's first-launch animation in two chained phases. First, the app name and
 * line are hidden while the spinner pops in and the header and footer slide in, all at once. A
 * second set is built up front and passed to the first set's listener instead of being started
 * here. After a 2000 ms delay it pops out the spinner, then the header, then scales in the slogan
 * container.
 */
package app.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.core.ViewAnimations;
import app.log.AppLogger;

import com.valvino.bodydiary.view.SplashActivity;

public final class FirstRunAnimationRunnable implements Runnable {
    public final SplashActivity activity;

    public FirstRunAnimationRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        SplashActivity activity = this.activity;
        AppLogger.logDebug(SplashActivity.TAG, "startFirstAppRunAnimation()");

        final int popDuration = 800;
        final int hideDuration = 300;


        // Only the spinner, header and footer take part in this sequence, so the static title and
        // divider are removed from view first.
        activity.appNameTv.setVisibility(View.GONE);
        activity.line.setVisibility(View.GONE);


        final ObjectAnimator spinnerPopIn = ViewAnimations.popIn(
                activity.spinKitView, popDuration);
        spinnerPopIn.addListener(new SplashSpinnerShower(activity));

        // The footer starts shifted down by its own height and slides up to its laid-out position
        // over 800 + 600 = 1400 ms. If the footer has not been laid out yet, getHeight() is 0 and
        // it does not move.
        final ObjectAnimator footerPopIn = ObjectAnimator.ofFloat(
                activity.footer, View.TRANSLATION_Y, activity.footer.getHeight(), 0).
                setDuration(popDuration + 600);
        footerPopIn.setInterpolator(new AccelerateDecelerateInterpolator());
        footerPopIn.addListener(new FooterShowListener(activity));

        // This mirrors the footer: a negative height places the header above its slot, and it
        // slides down into place over 1400 ms.
        final ObjectAnimator headerPopIn = ObjectAnimator.ofFloat(
                activity.header, View.TRANSLATION_Y, -activity.header.getHeight(), 0).
                setDuration(popDuration + 600);
        headerPopIn.setInterpolator(new AccelerateDecelerateInterpolator());
        headerPopIn.addListener(new HeaderShowListener(activity));

        // Hide animations
        final ObjectAnimator spinnerPopOut = ViewAnimations.popOut(
                activity.spinKitView, hideDuration);
        spinnerPopOut.addListener(new SpinnerHideListener(activity));
        ViewAnimations.popOut(activity.footer, hideDuration).addListener(new FooterHideListener(activity));
        final ObjectAnimator headerPopOut = ViewAnimations.popOut(activity.header, hideDuration);
        headerPopOut.addListener(new SplashHeaderHider(activity));


        // Both axes scale from 0 to full size together over 600 ms, so the container grows around
        // its pivot, which is the view centre by default.
        final ObjectAnimator aniSloganContainerSX = ObjectAnimator.ofPropertyValuesHolder(
                activity.sloganContainer,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)).
                setDuration(600);
        aniSloganContainerSX.setInterpolator(new AccelerateDecelerateInterpolator());
        aniSloganContainerSX.addListener(new SplashSloganContainerShower(activity));

        // The steps run one after another: spinner out (300 ms), header out (300 ms), then slogan
        // in (600 ms). That is 1200 ms of motion after the 2000 ms start delay.
        final AnimatorSet animPopOut = new AnimatorSet();
        animPopOut.playSequentially(spinnerPopOut, headerPopOut, aniSloganContainerSX);
        animPopOut.setStartDelay(2000);
        animPopOut.addListener(new SplashEmptyAnimatorListener(activity));

        // The three pop-ins run in parallel, so this set lasts as long as its longest child, 1400
        // ms. Nothing starts animPopOut directly here; it goes only to this set's listener.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(spinnerPopIn, footerPopIn, headerPopIn);
        animatorSet.addListener(new SplashAnimatorSetStarter(activity, animPopOut));
        animatorSet.start();

    }
}
