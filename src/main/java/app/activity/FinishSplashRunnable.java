/*
 * Finishes the splash activity from a posted or delayed callback and logs it as the last of two
 * steps in entering the app.
 */
package app.activity;

import app.log.AppLogger;

import com.valvino.bodydiary.view.SplashActivity;

public final class FinishSplashRunnable implements Runnable {
    public final SplashActivity activity;

    public FinishSplashRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An exception from finish() is logged here instead of propagating out of the runnable
        // onto the main looper.
        try {
            AppLogger.logInfo(SplashActivity.TAG, "enterApp() 2/2[ end ]");
            this.activity.finish();
        } catch (Exception ex) {
            AppLogger.logErrorWithException(SplashActivity.TAG,
                    "Failed to finish SplashActivity in delayed runnable", ex);
        }
    }
}
