/*
 * Helpers around Facebook app events: a check that a purchase log has both a logger and SKU
 * details, a contact event, and storing the registration method. Events are skipped whenever
 * App.skipIfTestLab says so.
 */
package app.analytics;

import com.android.billingclient.api.SkuDetails;
import com.facebook.appevents.AppEventsLogger;
import com.valvino.bodydiary.App;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

public class FacebookEvents {
    public static final String tag = "a";

    /**
     * Returns true only when both logger and skuDetails are non-null. Otherwise it reports the
     * first missing one to Crashlytics, if enabled, and returns false.
     */
    public static boolean validateSkuLogging(String tag, AppEventsLogger logger, SkuDetails skuDetails) {
        if (logger == null) {
            String message = tag + " AppEventsLogger is null, skuDetails: " + skuDetails + ". Check what is going on!";
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(FacebookEvents.tag);
            }
        } else if (skuDetails == null) {
            String message = tag + " skuDetails is null. Check what is going on!";
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(FacebookEvents.tag);
            }
        } else {
            return true;
        }

        return false;
    }

    public static void logContactUs(AppEventsLogger logger) {
        if (App.skipIfTestLab(tag, "logContactUs")) return;

        logger.logEvent("Contact");
    }

    public static void logRegistrationCompleted(String method) {
        if (App.skipIfTestLab(tag, "logRegistrationCompleted")) return;

        // No event is logged here; the method is only saved to preferences under the key shown.
        Prefs.putString("com.valvino.bodydiary.FB_REGISTRATION_EVENT_METHOD_TO_SEND", method);
    }
}
