/*
 * Handles the query of a user's profile documents. A failed query, or one with no documents,
 * completes the callback at once with an empty list. Otherwise a read of each profile's info
 * document is started. Each read gets a ProfileListCollector that shares one counter, the total
 * and one result list, and delivery to the callback is left to those collectors.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

import app.core.Callback;
import app.log.AppLogger;

public final class ProfilesQueryListener implements OnCompleteListener {
    public final SyncManager syncManager;
    public final Callback callback;

    public ProfilesQueryListener(SyncManager syncManager, Callback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        SyncManager syncManager = this.syncManager;
        Callback callback = this.callback;
        ArrayList profiles = new ArrayList<>();
        if (task.isSuccessful()) {
            AppLogger.logInfo(SyncManager.logTag, "getProfilesInt() success");
            ArrayList<DocumentSnapshot> documents = (ArrayList) ((QuerySnapshot) task.getResult()).getDocuments();
            if (documents.isEmpty()) {
                AppLogger.logInfo(SyncManager.logTag, "getProfilesInt() doc is empty - [ end ]");
                if (callback != null) {
                    callback.onComplete(profiles);
                }
            } else {
                // total is the number of documents, e.g. 4 profiles start 4 reads against the same
                // counter and list.
                int total = documents.size();
                // Shared counter of profiles fetched so far
                int[] fetchedCount = {0};
                AppLogger.logDebug(SyncManager.logTag, "getProfilesInt() tot: " + total);
                for (QueryDocumentSnapshot snapshot : (QuerySnapshot) task.getResult()) {
                    AppLogger.logDebug(SyncManager.logTag, snapshot.getId() + " => " + snapshot.getData());
                    syncManager.getProfileInfoReference(syncManager.getCurrentUser(), snapshot.getId()).get().addOnCompleteListener(new ProfileListCollector(fetchedCount, total, snapshot, profiles, callback));
                }
            }
        } else {
            AppLogger.logInfo(SyncManager.logTag, "getProfilesInt() failed - [ end ]");
            if (callback != null) {
                callback.onComplete(profiles);
            }
        }
    }
}
