/*
 * Runnable that slides the sale label in from the left, and skips this while the activity is
 * finishing so no animation starts on a closing screen.
 */
package app.activity;

import com.valvino.bodydiary.view.MainActivity;

import app.core.ViewAnimations;

public final class SaleLabelAnimator implements Runnable {
    public final MainActivity activity;

    public SaleLabelAnimator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            ViewAnimations.slideInFromLeft(activity.saleLabelTv, 600).start();
        }
    }

}
