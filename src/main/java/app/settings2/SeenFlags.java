/*
 * Persists two "seen" flags, for the before-and-after and weight-tracker screens, in shared
 * preferences and logs each write. Each setter overwrites the stored value with whatever it is
 * given.
 */
package app.settings2;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public class SeenFlags {

    public static final String TAG = SeenFlags.class.getSimpleName();

    public static void setBeforeAndAfterSeen2(boolean beforeAndAfterSeen) {
        AppLogger.logDebug(TAG, "setBeforeAndAfterSeen() " + beforeAndAfterSeen);
        Prefs.putBoolean("com.valvino.bodydiary.BEFORE_AND_AFTER_SEEN", beforeAndAfterSeen);
    }

    public static void setWeightTrackerSeen2(boolean weightrackerSeen) {
        AppLogger.logDebug(TAG, "setWeightTrackerSeen() " + weightrackerSeen);
        Prefs.putBoolean("com.valvino.bodydiary.WEIGHT_TRACKER_SEEN", weightrackerSeen);
    }

}
