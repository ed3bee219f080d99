/*
 * Posted callback that advances the splash activity by calling its enterApp2() step.
 */
package app.activity;

import com.valvino.bodydiary.view.SplashActivity;

public final class SplashNextStepRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNextStepRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.enterApp2();
    }
}
