/*
 * Runnable that showTrickyAd2 posts to the ad ImageView for the slide-up ad. When run, it logs the
 * ad, starts the prepared ObjectAnimator that moves the view up from below, and starts the swing
 * Animation on the same view, so both motions run at once. All four inputs are fixed when it is
 * constructed.
 */
package app.ads.promo;

import android.animation.ObjectAnimator;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.log.AppLogger;

import com.valvino.bodydiary.controller.ads.TrickyAd;

public final class TrickyAdSlideRunnable implements Runnable {
    public final TrickyAd trickyAd;
    public final ObjectAnimator animator;
    public final ImageView imageView;
    public final Animation swingAnimation;

    public TrickyAdSlideRunnable(
            TrickyAd trickyAd,
            ObjectAnimator animator,
            ImageView imageView,
            Animation swingAnimation) {
        this.trickyAd = trickyAd;
        this.animator = animator;
        this.imageView = imageView;
        this.swingAnimation = swingAnimation;
    }

    @Override
    public final void run() {
        final TrickyAd trickyAd = this.trickyAd;
        final ObjectAnimator animator = this.animator;
        final ImageView imageView = this.imageView;
        final Animation swingAnimation = this.swingAnimation;
        AppLogger.logInfo(TrickyAdHelper.tag, "doShowTrickyAd() " + trickyAd);
        animator.start();
        imageView.startAnimation(swingAnimation);
    }
}
