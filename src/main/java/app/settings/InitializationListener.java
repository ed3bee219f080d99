/*
 * Receives the ads SDK's initialization-complete callback and logs its status under the tag given
 * at construction.
 */
package app.settings;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.valvino.bodydiary.App;

import app.log.AppLogger;
import app.support.StartupLogger;

public final class InitializationListener implements OnInitializationCompleteListener {

    public final String tag;

    public InitializationListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
        try {
            AppLogger.logInfo(tag, "onAdsInitialized() " + initStatus);
        } catch (Exception e) {
            // If logging the status throws, the exception is reported only when crash reporting is
            // enabled, together with startup info and a report send; otherwise it is swallowed,
            // and in both cases it never leaves the callback.
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(App.TAG);
            }
        }
    }
}
