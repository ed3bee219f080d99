/*
 * Reads the lastAccess timestamp from a fetched document and passes it on as a Date, or as null
 * when the document has no data or no such field.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Date;
import java.util.Map;

public final class LastAccessCallback implements OnSuccessListener {
    private final Callback callback;

    @Override
    public void onSuccess(final Object result) {
        // The success result is the completed Task itself rather than the snapshot, so the
        // snapshot is unwrapped here.
        final DocumentSnapshot snapshot = ((Task<DocumentSnapshot>) result).getResult();
        Date lastAccessDate = null;
        final Map<String, Object> map = snapshot.getData();
        if (map != null) {
            final Timestamp lastAccess = (Timestamp) map.get("lastAccess");
            if (lastAccess != null) {
                lastAccessDate = lastAccess.toDate();
            }
        }

        AppLogger.logDebug(SyncManager.logTag, "my FIELD_LAST_ACCESS " + lastAccessDate);

        // Null is forwarded as it is, so the receiver must handle an unknown last access.
        this.callback.onComplete(lastAccessDate);
    }

    LastAccessCallback(final Callback callback) {
        this.callback = callback;
    }
}
