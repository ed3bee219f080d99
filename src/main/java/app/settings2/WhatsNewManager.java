/*
 * Keeps a single lazily created instance that logs and records, through AppSettings, the highest
 * version code whose what's-new content was seen, passing its own tag along with the value.
 */
package app.settings2;

import app.log.AppLogger;
import com.valvino.bodydiary.datasource.model.AppSettings;

public class WhatsNewManager {

    public final static String TAG = "u";

    public static WhatsNewManager instance;


    public static WhatsNewManager getInstance() {
        if (instance == null) {
            instance = new WhatsNewManager();
        }
        return instance;
    }

    public void markWhatsNewSeen(final int doneUntilVersion) {
        AppLogger.logInfo(TAG, "done() doneUntilVersion " + doneUntilVersion);
        AppSettings.setWhatsNewSeenUntilVersionCode(TAG, doneUntilVersion);
    }
}
