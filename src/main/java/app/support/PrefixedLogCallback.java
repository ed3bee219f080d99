/*
 * Routes the Merlin library's log calls into the app's logging. Throwables and warning or error
 * messages go to Crashlytics when it is enabled, and debug messages go to AppLogger. Only the
 * first argument of each call is used, and a null or empty argument list is logged locally as
 * "message is null".
 */
package app.support;

import app.log.AppLogger;
import com.novoda.merlin.Logger;
import app.util.StringHelper;

public class PrefixedLogCallback implements Logger.LogHandle {

    public static final String TAG = LogTagHolder.TAG;

    @Override
    public void e(Throwable e, Object... args) {
        if (AppLogger.crashlyticsEnabled) {
            // Along with the exception, the startup keys are refreshed so the report carries
            // current app state.
            AppLogger.crashlytics.recordException(e);
            StartupLogger.logStartupInfo();
            AppLogger.sendReports(TAG);
        }
    }

    @Override
    public void w(Object... args) {
        String message;
        if (args != null && args.length > 0) {
            // Only the first argument becomes the message; any further arguments are dropped.
            message = args[0].toString();
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
            }
        } else {
            AppLogger.logError(TAG, "message is null");
        }
    }

    @Override
    public void d(Object... args) {
        if (args != null && args.length > 0) {
            AppLogger.logDebug(TAG, args[0].toString());
        } else {
            AppLogger.logDebug(TAG, "message is null");
        }
    }

    @Override
    public void e(Object... args) {
        String message;
        if (args != null && args.length > 0) {
            message = args[0].toString();
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
            }
        } else {
            AppLogger.logError(TAG, "message is null");
        }
    }
}
