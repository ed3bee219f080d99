/*
 * Decides whether a regular ad may be shown, using static state in memory and values persisted
 * through Prefs. canShowRegularAd requires four things: no flag set for the last session, a
 * current profile, every third session, and at least one added measurement. It combines these with
 * the timing test in shouldShowRegularAd, which records the show time when it passes. The getters
 * load the persisted timestamp and measurement count lazily, while the in-memory values are still
 * zero.
 */
package app.ads.promo;

import com.valvino.bodydiary.datasource.model.AppSettings;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.Random;

public class RegularAdPolicy {

    public static final String tag = "c";

    public static long lastShownTimestamp;

    public static long sessionCount;

    public static long measurementAddedCount;

    public static Random random;

    public static long lastSessionStart;

    public static boolean shouldShowRegularAd() {
        boolean shouldAddToSharedPrefs = true;
        boolean firstSessionDelayPassed = false;
        // first session without any ad shown yet: wait about 20 minutes from the session start
        if (sessionCount <= 1 && getLastShownTimestamp() == 0) {
            long diffFromSessionStart = System.currentTimeMillis() - lastSessionStart;
            if (random == null) {
                random = new Random();
            }
            // The threshold is 1,200,000 ms plus up to 59,999 ms of jitter. At 21 minutes
            // (1,260,000 ms) it always passes and the five-minute check below is skipped. At 10
            // minutes it fails, and the later check can only set the result to false, so it stays
            // false.
            firstSessionDelayPassed = diffFromSessionStart > random.nextInt(60000) + (20L * 60L * 1000L);
            shouldAddToSharedPrefs = firstSessionDelayPassed;
        }
        // otherwise wait about 5 minutes from the last shown ad
        if (!firstSessionDelayPassed) {
            long diffFromLastShown = System.currentTimeMillis() - getLastShownTimestamp();
            if (random == null) {
                random = new Random();
            }
            if (diffFromLastShown <= random.nextInt(60000) + (5L * 60L * 1000L)) {
                shouldAddToSharedPrefs = false;
            }
        }

        final boolean result = shouldAddToSharedPrefs;
        if (result) {
            lastShownTimestamp = System.currentTimeMillis();
            // persist the last shown time
            Prefs.putLong("com.valvino.bodydiary.REGULAR_AD_LAST_SHOWN_TIMESTAMP", lastShownTimestamp);
        }
        return result;
    }

    public static boolean canShowRegularAd() {
        boolean show = false;
        final boolean noAdsInLastSession = Prefs.getBoolean("com.valvino.bodydiary.NO_ADS_IN_LAST_SESSION", false);

        if (!noAdsInLastSession && AppSettings.getCurrentProfileId() != -1) {
            // shouldShowRegularAd is evaluated first, so when it returns true the show time is
            // stored even if the session or measurement checks then fail.
            if (shouldShowRegularAd() && sessionCount % 3 == 0 && getMeasurementAddedCount() > 0) {
                show = true;
            }
        }
        return show;
    }


    public static long getLastShownTimestamp() {
        if (lastShownTimestamp == 0) {
            lastShownTimestamp = Prefs.getLong("com.valvino.bodydiary.REGULAR_AD_LAST_SHOWN_TIMESTAMP",
                    lastShownTimestamp);
        }
        return lastShownTimestamp;
    }

    public static long getMeasurementAddedCount() {
        if (measurementAddedCount == 0) {
            measurementAddedCount = Prefs.getLong(
                    "com.valvino.bodydiary.MEASUREMENT_ADDED_COUNT", measurementAddedCount);
        }
        return measurementAddedCount;
    }
}
