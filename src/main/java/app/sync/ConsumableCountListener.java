/*
 * Raises a per-key counter in a Firestore document once the document has been read, choosing one
 * of three writes. A missing document is created with creationDate and the key at one. A stored
 * key gets its value plus one. An existing document without the key gets the key added at one.
 * Each branch attaches a TaskResultCallback labelled with the kind of write and passes the new
 * count, with the caller's callback, to a ConsumableCountListener2.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;

import app.core.Callback;
import app.log.AppLogger;

public final class ConsumableCountListener implements OnSuccessListener<Task<DocumentSnapshot>> {
    @Override
    public final void onSuccess(final Task<DocumentSnapshot> task) {
        String label = this.label;
        String consumableKey = this.consumableKey;
        DocumentReference documentRef = this.documentRef;
        Callback callback = this.callback;
        DocumentSnapshot snap = task.getResult();
        // One boxed value serves both branches that start the count at one.
        Long one = 1L;

        // set writes the whole document, so creationDate is only stamped here, on first use.
        if (!snap.exists()) {
            // no document yet: create it with the first count
            AppLogger.logDebug(SyncManager.logTag, label + " consumableCount: 1");
            HashMap<String, Object> newDocument = new HashMap<>();
            newDocument.put("creationDate", FieldValue.serverTimestamp());
            newDocument.put(consumableKey, one);
            documentRef.set(newDocument).addOnCompleteListener(new TaskResultCallback(label + " SET",
                    new ConsumableCountListener2(consumableKey, 1L, callback)));
        } else if (snap.contains(consumableKey)) {
            // The stored value plus one, e.g. 2 becomes 3, and 3 is both written and passed on.
            long count = (Long) snap.get(consumableKey) + 1L;
            AppLogger.logDebug(SyncManager.logTag, label + " consumableCount: " + count);

            HashMap<String, Object> changes = new HashMap<>();
            changes.put(consumableKey, count);
            documentRef.update(changes).addOnCompleteListener(new TaskResultCallback(label + " UPDATE",
                    new ConsumableCountListener2(consumableKey, count, callback)));
        } else {
            // The document exists but lacks this key; update adds just this field and leaves the
            // others untouched.
            AppLogger.logDebug(SyncManager.logTag, label + " consumableCount: 1");
            HashMap<String, Object> changes = new HashMap<>();
            changes.put(consumableKey, one);
            documentRef.update(changes).addOnCompleteListener(new TaskResultCallback(label + " UPDATE",
                    new ConsumableCountListener2(consumableKey, 1L, callback)));
        }
    }

    public final SyncManager manager;

    public final String label;

    public final String consumableKey;

    public final DocumentReference documentRef;

    public final Callback callback;

    public ConsumableCountListener(SyncManager manager, String label, String consumableKey,
                                   DocumentReference documentRef, Callback callback) {
        this.manager = manager;
        this.label = label;
        this.consumableKey = consumableKey;
        this.documentRef = documentRef;
        this.callback = callback;
    }
}
