/*
 * Handles the result of a query for measurement documents to delete. For each returned document it
 * writes a record with a server timestamp into the account's _deletedMeasurements collection,
 * keyed by the measurement id. A DeletedMeasurementRecordHandler on that write forwards to a
 * ProfileDocumentCallback. Those per-document callbacks share the total count, the deleted-so-far
 * counter and the caller's callback. An empty or failed query completes the callback directly with
 * true or false.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class DeleteMeasurementsListener implements OnCompleteListener {
    public final SyncManager repository;
    public final String tag;
    public final Callback callback;
    public final boolean useBatch;

    public DeleteMeasurementsListener(SyncManager repository, String tag, Callback callback, boolean useBatch) {
        this.repository = repository;
        this.tag = tag;
        this.callback = callback;
        this.useBatch = useBatch;
    }

    @Override
    public void onComplete(Task task) {
        SyncManager repo = repository;
        String localTag = tag;
        Callback localCallback = callback;
        boolean localUseBatch = useBatch;
        if (task.isSuccessful()) {
            AppLogger.logDebug(SyncManager.logTag, localTag + " OK");

            // A null or empty snapshot counts as success: nothing needs deleting, so the callback
            // gets true at once and no records are written.
            if (task.getResult() == null || ((QuerySnapshot) task.getResult()).isEmpty()) {
                AppLogger.logInfo(SyncManager.logTag, "deleteMeasurements() nothing to delete [ end ]");
                localCallback.onComplete(true);

            } else {
                WriteBatch batchWrite = null;
                // A write batch is created only when useBatch is set and the query returned
                // documents.
                if (localUseBatch) {
                    FirebaseFirestore db = repo.firestore;
                    batchWrite = db.batch();
                }
                // The total is fixed from the snapshot size before any record write starts, so
                // every per-document callback receives the full count.
                final AtomicInteger totMeasurementCount = new AtomicInteger(((QuerySnapshot) task.getResult()).size());

                final AtomicInteger totDeletedCount = new AtomicInteger(0);
                for (QueryDocumentSnapshot document : ((QuerySnapshot) task.getResult())) {
                    final String mId = document.getId();
                    AppLogger.logDebug(SyncManager.logTag, "deleting measurement: " + mId);
                    ProfileDocumentCallback delCb = new ProfileDocumentCallback(document, totDeletedCount, totMeasurementCount, mId, localTag, localCallback);

                    HashMap<String, Object> data = new HashMap<>();
                    // FieldValue.serverTimestamp() lets Firestore fill in the deletion time on the
                    // server rather than taking it from the device clock.
                    data.put("deletedDate", FieldValue.serverTimestamp());

                    Task deletedRef = repo.getAccountDocument(repo.getCurrentUser())
                            .collection("_deletedMeasurements")
                            .document(mId)
                            .set(data);

                    deletedRef.addOnCompleteListener(new DeletedMeasurementRecordHandler(mId, delCb));
                }

                if (batchWrite != null) {
                    batchWrite.commit();
                }
            }

        } else {
            // On query failure an error is logged and the callback completes with false, so a caller
            // waiting on it can continue.
            AppLogger.logErrorWithException(SyncManager.logTag, StringHelper.concatStrStrPlain(localTag, " ERROR"), task.getException());
            localCallback.onComplete(false);
        }
    }
}
