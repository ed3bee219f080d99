/*
 * Slides the sale label in from the left over 600 ms. The animation is skipped when the activity
 * is already finishing.
 */
package app.activity;

import app.core.ViewAnimations;

import com.valvino.bodydiary.view.MainActivity;

public final class SaleLabelRunnable implements Runnable {
    public final MainActivity activity;

    public SaleLabelRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            ViewAnimations.slideInFromLeft(this.activity.saleLabelTv, 600).start();
        }
    }
}
