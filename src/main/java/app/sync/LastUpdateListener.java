/*
 * Reads the lastMUpdate field from a profile document. When it holds a Date, its millisecond value
 * is saved in preferences and passed to the callback.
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

public final class LastUpdateListener implements OnSuccessListener {
    public final Callback callback;
    public final long profileId;

    public LastUpdateListener(Callback callback, long profileId) {
        this.callback = callback;
        this.profileId = profileId;
    }

    @Override
    public final void onSuccess(Object result) {
        Callback callback = this.callback;
        long profileId = this.profileId;
        Task task = (Task) result;
        DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
        // A missing document is only logged, and a field that is absent or not a Date is skipped,
        // so in both cases the callback is never called.
        if (snapshot.exists()) {
            Object lastUpdate = snapshot.get("lastMUpdate");
            if (lastUpdate instanceof Date) {
                AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderStr("lastMUpdate ").append(lastUpdate.toString()).toString());
                long timestamp = ((Date) lastUpdate).getTime();
                // The stored value is milliseconds since the epoch, the same number handed to the
                // callback next.
                Prefs.putLong("com.valvino.bodydiary.LAST_REMOTE_M_TIMESTAMP", timestamp);
                callback.onComplete(timestamp);
            }
        } else {
            AppLogger.logAtLevel(3, SyncManager.logTag, "getLastMUpdate  profile doc doesn't exist for profileId " + profileId);
        }

    }
}
