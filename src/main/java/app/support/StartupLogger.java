/*
 * Copies stored state from Prefs, AppSettings and SkuCatalog into Crashlytics custom keys, so
 * reports sent afterwards carry it. The error handlers in this package call it between recording
 * an exception and sendReports. Values absent from Prefs are written with their defaults rather
 * than left out, so a missing count shows as -1 or 0. The first-run timestamp is the one key
 * skipped when absent.
 */
package app.support;

import com.valvino.bodydiary.datasource.model.AppSettings;

import app.log.AppLogger;
import app.offers.SkuCatalog;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Date;

/**
 * Sets stored app state values as crash report keys.
 */
public class StartupLogger {
    
    public static final String TAG = LogTagHolder.TAG;
    
    public static void logStartupInfo() {
        try {
            // Written only when stored, so installs without it lack the key instead of showing the
            // epoch date.
            boolean containsFirstRunTS = Prefs.contains("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN");
            if (containsFirstRunTS) {
                long firstRunTS = Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", 0L);
                // The stored milliseconds are rendered with Date.toString in the device's default
                // time zone.
                AppLogger.setCrashlyticsKey(TAG, "TIMESTAMP_FIRST_APP_RUN", new Date(firstRunTS).toString());
            }

            AppLogger.setCrashlyticsKey(TAG, "TIMESTAMP_FIRST_APP_RUN_DERIVED", "" + Prefs.getBoolean("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN_DERIVED", false));
            AppLogger.setCrashlyticsKey(TAG, "SETTINGS_LANGUAGE", Prefs.getString("com.valvino.bodydiary.LANGUAGE", "not set"));
            AppLogger.setCrashlyticsKey(TAG, "ADMOB_CONSENT", AppSettings.getAdMobConsentStatus());
            AppLogger.setCrashlyticsKey(TAG, "DECIMALS", "" + AppSettings.getDecimalsWeight());
            // A missing measurement or startup count shows as -1, unlike the survey counts below,
            // which default to 0.
            AppLogger.setCrashlyticsKey(TAG, "TOT_MEASUREMENTS", "" + Prefs.getInt("com.valvino.bodydiary.TOT_MEASUREMENTS", -1));
            AppLogger.setCrashlyticsKey(TAG, "MEASUREMENT_ADDED_COUNT", "" + Prefs.getLong("com.valvino.bodydiary.MEASUREMENT_ADDED_COUNT", -1L));
            AppLogger.setCrashlyticsKey(TAG, "START_UP_COUNT", "" + Prefs.getLong("com.valvino.bodydiary.START_UP_COUNT", -1L));

            // Each subscription's purchase state is written as "true" or "false".
            AppLogger.setCrashlyticsKey(TAG, "SUBSCRIPTION_1_MONTH", "" + SkuCatalog.getInstance().isPurchased("premium_1_month"));
            AppLogger.setCrashlyticsKey(TAG, "SUBSCRIPTION_3_MONTHS", "" + SkuCatalog.getInstance().isPurchased("premium_3_months"));
            AppLogger.setCrashlyticsKey(TAG, "SUBSCRIPTION_6_MONTHS", "" + SkuCatalog.getInstance().isPurchased("premium_6_months"));
            AppLogger.setCrashlyticsKey(TAG, "SUBSCRIPTION_12_MONTHS", "" + SkuCatalog.getInstance().isPurchased("premium_12_months"));
            AppLogger.setCrashlyticsKey(TAG, "SUBSCRIPTION_12_MONTHS_PROMO", "" + SkuCatalog.getInstance().isPurchased("premium_12_months_promo"));


            AppLogger.setCrashlyticsKey(TAG, "ACTION_RATE_THE_APP_CHOICE", Prefs.getString("com.valvino.bodydiary.ACTION_RATE_THE_APP_CHOICE", ""));

            AppLogger.setCrashlyticsKey(TAG, "SURVEY_STARTED_NAMES", Prefs.getString("com.valvino.bodydiary.SURVEY_STARTED_NAMES", ""));
            AppLogger.setCrashlyticsKey(TAG, "SURVEY_STARTED_COUNT", "" + Prefs.getInt("com.valvino.bodydiary.SURVEY_STARTED_COUNT", 0));
            AppLogger.setCrashlyticsKey(TAG, "SURVEY_COMPLETED_NAMES", Prefs.getString("com.valvino.bodydiary.SURVEY_COMPLETED_NAMES", ""));
            AppLogger.setCrashlyticsKey(TAG, "SURVEY_COMPLETED_COUNT", "" + Prefs.getInt("com.valvino.bodydiary.SURVEY_COMPLETED_COUNT", 0));

            // Holds the last message stored by PiracyCheckCallback, or nothing if no check has
            // completed.
            AppLogger.setCrashlyticsKey(TAG, "PIRACY_CHECK", "" + Prefs.getString("com.valvino.bodydiary.PIRACY_CHECK", ""));
        } catch (Exception e) {
            // A failure here is recorded and sent directly, without calling back into
            // logStartupInfo.
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                AppLogger.sendReports(TAG);
            }
        }
    }
}
