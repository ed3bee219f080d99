/*
 * Second step of the simulated tap. It measures how far the finger image sits from the target view
 * on screen, animates its translation there over 1400 ms, and then lets AnimatorEndListener show
 * the touch. Both positions are read at run time, so they reflect the layout after
 * ShowFingerRunnable added the finger.
 */
package app.core;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.log.AppLogger;

public final class FingerMoveRunnable implements Runnable {

    public final ImageView finger;
    public final View target;
    public final View.OnClickListener listener;
    public final RelativeLayout container;
    public final View overlay;

    public FingerMoveRunnable(final ImageView finger, final View target, final View.OnClickListener listener, final RelativeLayout container, final View overlay) {
        this.finger = finger;
        this.target = target;
        this.listener = listener;
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        // find out the movement position of the "finger" overlay (diffX, diffY)
        final ImageView finger = this.finger;
        final View target = this.target;
        final View.OnClickListener listener = this.listener;
        final RelativeLayout container = this.container;
        final View overlay = this.overlay;
        // getLocationOnScreen fills index 0 with x and index 1 with y, each measured from the
        // view's top-left corner.
        final int[] originPoint = new int[2];
        finger.getLocationOnScreen(originPoint);
        final int[] targetPoint = new int[2];
        target.getLocationOnScreen(targetPoint);
        // Aiming a third of the way into the target, rather than at its corner, puts the fingertip
        // inside it. Example: a finger at (403, 1033) and a 300 by 150 target at (100, 300) give
        // diffX = 100 - 403 + 100 = -203 and diffY = 300 - 1033 + 50 = -683.
        final int diffY = targetPoint[1] - originPoint[1] + (target.getHeight() / 3);
        final int diffX = targetPoint[0] - originPoint[0] + (target.getWidth() / 3);
        AppLogger.logDebug(LogTag.TAG, "click() prepare finger move, diffX: " + diffX + ", diffY: " + diffY);
        // Animate touch movement
        // Move the finger from the center to the position of the clickable view element
        final ObjectAnimator moveRightAnim = ObjectAnimator.ofFloat(finger, "translationX", diffX);
        // A single value animates from the current translation, 0 for a fresh view, to the offset.
        // Translation adds to the layout position, so the image ends at the aim point.
        final ObjectAnimator moveDownAnim = ObjectAnimator.ofFloat(finger, "translationY", diffY);
        final AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(moveRightAnim, moveDownAnim);
        animSetXY.setInterpolator(new FastOutSlowInInterpolator());
        animSetXY.setDuration(1400L);
        // when the finger is at the target position, we show a click
        animSetXY.addListener(new AnimatorEndListener(finger, listener, container, overlay));
        AppLogger.logDebug(LogTag.TAG, "click() move finger START");
        // starts the finger movement
        animSetXY.start();
    }
}
