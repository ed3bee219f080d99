/*
 * Reads the version field of a measurement document and hands it to the callback as an int. The
 * callback gets -1 when the document is missing or its version field is not a Long. The success
 * result is cast to a Task whose result is the document snapshot.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.core.Callback;
import app.log.AppLogger;

public final class MeasurementVersionListener implements OnSuccessListener {
    public final Callback callback;
    public final long measurementId;

    public MeasurementVersionListener(Callback callback, long measurementId) {
        this.callback = callback;
        this.measurementId = measurementId;
    }

    @Override
    public void onSuccess(Object result) {
        Callback callback = this.callback;
        long measurementId = this.measurementId;
        Task task = (Task) result;
        DocumentSnapshot mDocSnap = (DocumentSnapshot) task.getResult();
        if (mDocSnap.exists()) {
            Object versionField = mDocSnap.get("version");
            // Firestore returns whole numbers as Long, so any other type falls to -1, and so does
            // an absent field, which reads as null. intValue truncates values beyond the int
            // range.
            if (versionField instanceof Long) {
                int version = ((Long) versionField).intValue();
                AppLogger.logDebug(SyncManager.logTag, "version " + version);
                callback.onComplete(version);
            } else {
                // The level-3 log names the measurement id whose version could not be read.
                AppLogger.logAtLevel(3, SyncManager.logTag,
                        "getMeasurementVersionField " + " " +
                                "measurement field doesn't exist for measurementId " + measurementId);
                callback.onComplete(-1);
            }
        } else {
            AppLogger.logAtLevel(3, SyncManager.logTag,
                    "getMeasurementVersionField " + " " +
                            "measurement doc doesn't exist for measurementId " + measurementId);
            callback.onComplete(-1);
        }
    }
}
