/*
 * Collects the measurements returned by a Firestore query into a list for a callback. Each
 * document is logged and mapped to a Measurement. On success the callback gets the mapped list,
 * which may be empty.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvino.bodydiary.datasource.model.Measurement;
import app.util.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MeasurementListQueryHandler implements OnCompleteListener {
    public final String tag;
    public final Callback callback;

    public MeasurementListQueryHandler(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        String logVar = this.tag;
        Callback callback = this.callback;
        // The callback is optional on both paths, so a null one just makes this a logging step.
        if (task.isSuccessful()) {
            AppLogger.logDebug(SyncManager.logTag, logVar + " OK");
            List result = new ArrayList();
            // Iterating the QuerySnapshot visits each matched document once.
            Iterator iterator = ((QuerySnapshot) task.getResult()).iterator();

            while (iterator.hasNext()) {
                QueryDocumentSnapshot document = (QueryDocumentSnapshot) iterator.next();
                AppLogger.logDebug(SyncManager.logTag, document.getId() + " => " + document.getData());
                // Documents whose data is null are skipped. The list can therefore be shorter than
                // the query result: for example, 4 documents with one empty give 3 measurements.
                if (document.getData() != null) {
                    result.add((Measurement) document.toObject(Measurement.class));
                }
            }

            if (callback != null) {
                callback.onComplete(result);
            }
        } else {
            // On failure the callback gets an empty list, as a failed profile query does, so the
            // sync still ends.
            AppLogger.logErrorWithException(SyncManager.logTag,
                    StringHelper.concatStrStrPlain(logVar, " ERROR"),
                    task.getException());
            if (callback != null) {
                callback.onComplete(new ArrayList());
            }
        }

    }
}
