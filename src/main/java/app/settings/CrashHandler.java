/*
 * Uncaught-exception handler that resets the stored font setting to its default before letting the
 * crash proceed. It then passes the throwable to the previously installed handler or, if there was
 * none, logs it as an error, with start and end markers logged at debug level.
 */
package app.settings;

import android.util.Log;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.AppSettings;

import app.log.AppLogger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyCustomCrashHandler";
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(App ctx, Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "[ start ]");

        // The font is reset before delegation because the delegated handler may end the process,
        // after which nothing below would run.
        AppSettings.setFont(DefaultSettings.defaultFont);

        if (defaultHandler != null) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "let crash to default handler");
            defaultHandler.uncaughtException(thread, ex);
        } else {
            AppLogger.logErrorWithThrowable(TAG, "uncaughtException()", ex);
        }

        AppLogger.logAtLevel(Log.DEBUG, TAG, "[ end ]");
    }
}
