/*
 * Reads the "lastPIUpdate" field from a fetched profile document, stores its epoch milliseconds in
 * preferences and passes the same long to the callback.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Date;

import app.core.Callback;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

public final class LastPUpdateListener implements OnSuccessListener {
    public final Callback callback;
    public final long profileId;

    public LastPUpdateListener(Callback callback, long profileId) {
        this.callback = callback;
        this.profileId = profileId;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The listener receives the Task itself, so the snapshot has to be pulled from its result.
        DocumentSnapshot snapshot = (DocumentSnapshot) ((Task) obj).getResult();
        if (snapshot.exists()) {
            Object lastUpdate = snapshot.get("lastPIUpdate");
            // If the field is absent or not a Date, nothing is stored and the callback is not
            // called from here.
            if (lastUpdate instanceof Date) {
                AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderStr("lastPIUpdate ").append(lastUpdate.toString()).toString());
                Date date = (Date) lastUpdate;
                Prefs.putLong("com.valvino.bodydiary.LAST_REMOTE_P_TIMESTAMP", date.getTime());
                callback.onComplete(date.getTime());
            }
        } else {
            // A missing document is only logged, with the profile ID; the callback is not called
            // in this case either.
            AppLogger.logAtLevel(3, SyncManager.logTag, "getLastPUpdate  profile doc doesn't exist for profileId " + profileId);
        }
    }
}
