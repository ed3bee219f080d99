package app.settings;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.valvino.bodydiary.App;

import app.log.AppLogger;
import app.support.StartupLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class InitializationListener implements OnInitializationCompleteListener {

    public final String tag;

    public InitializationListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
        try {
            Prefs.onAdsInitialized(tag, initStatus);
        } catch (Exception e) {
            if (AppLogger.crashReportingEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.log();
                AppLogger.afterExceptionRecorded(App.TAG);
            }
        }
    }
}
