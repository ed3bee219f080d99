/*
 * Runs when waiting for an interstitial ad on the new-measurement overview screen has lasted too
 * long: it logs the timeout, resets the ad, reports the failure if crash reporting is enabled,
 * dismisses the wait dialog and closes the screen.
 */
package f.o.a.u.achievement;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;

import app.log.AppLogger;
import app.util.StringHelper;
import app.core.DialogUtils;

public final class AdTimeoutRunnable implements Runnable {
    public final OverviewNewMeasurementActivity activity;

    public AdTimeoutRunnable(OverviewNewMeasurementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final OverviewNewMeasurementActivity activity = this.activity;
        String tag = OverviewNewMeasurementActivity.TAG;

        AppLogger.logAtLevel(3, tag, "TimeOut Expired! -> stop waiting for ad to load, closing screen");

        activity.interstitialAd.reset2();

        // The message carries App.hasInternet so a crash report shows whether the device had a
        // connection when the wait ran out.
        String errorMessage = "Failed to load Interstitial Ads. TimeOut Expired: 8000ms, hasInternet: " + App.hasInternet;

        // With crash reporting disabled only the report is skipped; the dialog is still dismissed
        // and the screen still closes.
        if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrashAndPrompt(errorMessage, AppLogger.crashlytics, tag);
        }

        //Stop progress dialog if shown
        DialogUtils.dismissDialogs(activity.waitDialog);

        // Cleared before closeScreen so that closing does not try to show an ad again.
        activity.showAdBeforeLeaving = false;
        activity.closeScreen();
    }
}
