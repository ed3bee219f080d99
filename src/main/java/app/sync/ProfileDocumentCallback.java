/*
 * Once triggered, deletes one queried document and hands its completion to a
 * MeasurementDeleteCallback that shares the batch counters. Many such callbacks together report
 * once, when the last delete finishes. The incoming result is ignored, because the trigger alone
 * starts the delete.
 */
package app.sync;

import app.core.Callback;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProfileDocumentCallback implements Callback {
    private final QueryDocumentSnapshot document;
    /**
     * Every sibling callback in the batch must get these same counter instances, or the total
     * check cannot line up.
     */
    private final AtomicInteger completedCount;
    private final AtomicInteger totalCount;
    private final String docId;
    private final String label;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        this.document.getReference().delete()
                .addOnCompleteListener(new MeasurementDeleteCallback(
                        this.completedCount, this.totalCount, this.docId, this.label, this.callback));
    }

    ProfileDocumentCallback(final QueryDocumentSnapshot document, final AtomicInteger completedCount, final AtomicInteger totalCount,
                            final String docId, final String label, final Callback callback) {
        this.document = document;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.docId = docId;
        this.label = label;
        this.callback = callback;
    }
}
