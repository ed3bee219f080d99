/*
 * Receives the piracy-checker library's verdict and keeps the latest outcome as a string in Prefs
 * under PIRACY_CHECK, which StartupLogger later copies into crash keys. A passed check stores a
 * fixed marker. A failed check or a check error stores a message with the support id or the error.
 * When Crashlytics is enabled, that message is also recorded, reports are sent and
 * PIRACY_CHECK_SENT is set to true.
 */
package app.support;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.valvino.bodydiary.App;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

public class PiracyCheckCallback extends PiracyCheckerCallback {
    @Override
    public void allow() {
        AppLogger.logDebug(LogTagHolder.TAG, "LEGAL APP");
        Prefs.putString("com.valvino.bodydiary.PIRACY_CHECK", "LEGAL APP");
    }

    @Override
    public void doNotAllow(PiracyCheckerError piracyCheckerError, PirateApp pirateApp) {
        String piracyCheckMessage = StringHelper.newBuilderStr("ILLEGAL APP for user ").append(App.getSupportId2())
                .append(", piracyCheckerError: ").append(piracyCheckerError.toString()).toString();
        // pirateApp may be null; its type is checked on its own, so a missing type is written as
        // text instead of throwing.
        if (pirateApp != null) {
            piracyCheckMessage += ", pirateApp: " + pirateApp.getName() + ", " + pirateApp.getPackageName() + ", " + (pirateApp
                    .getType() == null ? "type is null" :
                    pirateApp.getType().name());
        }
        Prefs.putString("com.valvino.bodydiary.PIRACY_CHECK", piracyCheckMessage);
        if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrash(piracyCheckMessage, AppLogger.crashlytics);
            AppLogger.sendReports(LogTagHolder.TAG);
            Prefs.putBoolean("com.valvino.bodydiary.PIRACY_CHECK_SENT", true);
        }
    }

    @Override
    public void onError(PiracyCheckerError error) {
        // The base handling runs first, then the error is stored and reported the same way as a
        // failed check.
        super.onError(error);
        String message = StringHelper.newBuilderStr("ILLEGAL APP CHECK ERROR: ").append(error.toString()).toString();
        Prefs.putString("com.valvino.bodydiary.PIRACY_CHECK", message);
        if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrash(message, AppLogger.crashlytics);
            AppLogger.sendReports(LogTagHolder.TAG);
            Prefs.putBoolean("com.valvino.bodydiary.PIRACY_CHECK_SENT", true);
        }
    }
}
