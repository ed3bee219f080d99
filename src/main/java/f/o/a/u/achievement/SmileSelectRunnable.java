/*
 * Deferred task that selects the given smile on the overview screen's rating view, with animation,
 * and skips the work when the activity is finishing.
 */
package f.o.a.u.achievement;

import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;

import app.support.StartupLogger;
import app.log.AppLogger;

public final class SmileSelectRunnable implements Runnable {
    public final OverviewNewMeasurementActivity activity;
    public final int smile;

    public SmileSelectRunnable(OverviewNewMeasurementActivity activity, int smile) {
        this.activity = activity;
        this.smile = smile;
    }

    @Override
    public final void run() {
        final OverviewNewMeasurementActivity activity = this.activity;
        final int smile = this.smile;

        // Keeps a late run from touching the rating view of a screen that is already closing.
        if (!activity.isFinishing()) {
            try {
                AppLogger.logDebug(OverviewNewMeasurementActivity.TAG, "getSmileAnimationRunnable() setSelectedSmile " + smile);
                activity.smileRating.setSelectedSmile(smile, true);
            } catch (Exception e) {
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(OverviewNewMeasurementActivity.TAG);
                }
            }
        }
    }
}
