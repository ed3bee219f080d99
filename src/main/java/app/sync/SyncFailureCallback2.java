/*
 * Handles a failed task by recording the exception, logging startup info and sending reports when
 * Crashlytics is enabled. It then reports null to the callback whether or not reporting ran.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import app.support.StartupLogger;
import com.google.android.gms.tasks.OnFailureListener;

public final class SyncFailureCallback2 implements OnFailureListener {
    private final Callback callback;

    @Override
    public void onFailure(final Exception e) {
        if (AppLogger.crashlyticsEnabled) {
            AppLogger.crashlytics.recordException(e);

            StartupLogger.logStartupInfo();

            AppLogger.sendReports(SyncManager.logTag);
        }

        this.callback.onComplete(null);
    }

    SyncFailureCallback2(final Callback callback) {
        this.callback = callback;
    }
}
