/*
 * On success, patches the lastAccess timestamp field of the stored document reference through the
 * sync manager. The callback it passes is a DevicesOnlineCheck that wraps a
 * ListenToDevicesQueryCallback, both built for the same measurement id.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

public final class LastAccessTimestampListener implements OnSuccessListener {
    public final SyncManager repository;
    public final String measurementId;
    public final DocumentReference docRef;

    public LastAccessTimestampListener(SyncManager repository, String measurementId, DocumentReference docRef) {
        this.repository = repository;
        this.measurementId = measurementId;
        this.docRef = docRef;
    }

    @Override
    public void onSuccess(Object result) {
        SyncManager repo = repository;
        String mId = measurementId;
        DocumentReference ref = docRef;
        Task task = (Task) result;
        // ListenToDevicesQueryCallback is built first because DevicesOnlineCheck takes it as a
        // constructor argument.
        ListenToDevicesQueryCallback callback = new ListenToDevicesQueryCallback(repo, mId);
        DevicesOnlineCheck resizePhotoCallback = new DevicesOnlineCheck(repo, mId, callback);
        repo.patchTimestampFields(false, -1, ref, resizePhotoCallback, "lastAccess");
    }
}
