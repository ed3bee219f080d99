/*
 * Reads a per-key counter from a Firestore document that has already been fetched, without writing
 * anything. The value goes to a ConsumableCountListener2 together with the caller's callback. A
 * null snapshot, a missing document or a missing key all count as zero.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.core.Callback;
import app.log.AppLogger;

public final class ConsumableCountReadListener implements OnSuccessListener<Task<DocumentSnapshot>> {
    @Override
    public final void onSuccess(final Task<DocumentSnapshot> task) {
        String consumableKey = this.consumableKey;
        String label = this.label;
        Callback callback = this.callback;
        DocumentSnapshot snap = task.getResult();

        long count;
        if (snap != null && snap.exists() && snap.contains(consumableKey)) {
            // The cast relies on Firestore returning whole numbers as Long, e.g. a stored 7 yields
            // 7.
            count = (Long) snap.get(consumableKey);
        } else {
            count = 0L;
        }

        AppLogger.logDebug(SyncManager.logTag, label + " consumableCount: " + count);
        // No write took place, so onComplete is called directly with a null task and the count
        // travels in the constructor.
        new ConsumableCountListener2(consumableKey, count, callback).onComplete(null);
    }

    public final SyncManager manager;

    public final String consumableKey;

    public final String label;

    public final Callback callback;

    public ConsumableCountReadListener(SyncManager manager, String consumableKey, String label, Callback callback) {
        this.manager = manager;
        this.consumableKey = consumableKey;
        this.label = label;
        this.callback = callback;
    }
}
