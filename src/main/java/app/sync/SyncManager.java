package app.sync;

import com.google.firebase.firestore.FirebaseFirestore;

import app.util.StringHelper;

/**
 * The sync service the app/sync callbacks were split from: {@link FirestoreWebService} with the
 * members those callbacks use that the web service does not declare.
 */
public class SyncManager extends FirestoreWebService {

    public SyncManager(FirebaseFirestore firestore, int profileId) {
        super(firestore, profileId);
    }

    /**
     * True when a user is signed in; otherwise the skipped step is logged.
     */
    public final boolean isUserAvailable(String logMessage) {
        if (getCurrentUser() != null) {
            return true;
        }
        // The log line is the caller's message followed by the fixed SKIPPED text, under the
        // service's log tag.
        StringHelper.logConcatTwo(logMessage, "SKIPPED, user is null.", logTag);
        return false;
    }
}
