/*
 * Records an account visit in a Firestore document once the read of that document has succeeded. A
 * document that exists and holds a sessions value gets that count raised by one and lastAccess set
 * to the server time. Otherwise the whole document is written with set, carrying creationDate,
 * lastAccess and a count of one. Both writes report completion through a logging listener taken
 * from the shared SyncManager.
 */
package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;

public final class AccountLastAccessListener implements OnSuccessListener<Task<DocumentSnapshot>> {
    @Override
    public final void onSuccess(final Task<DocumentSnapshot> task) {
        SyncManager manager = this.manager;
        DocumentReference documentRef = this.documentRef;

        // Both checks must pass for the update path; a document without sessions is rewritten by
        // set, which replaces any fields it already had.
        if (task.getResult().exists() && task.getResult().get("sessions") != null) {
            // Firestore hands whole numbers back as Long, so a stored 4 becomes 5 in the update
            // below.
            long sessions = (Long) task.getResult().get("sessions");
            HashMap<String, Object> map = new HashMap<>();
            map.put("lastAccess", FieldValue.serverTimestamp());
            map.put("sessions", sessions + 1L);
            documentRef.update(map).addOnCompleteListener(manager.createLoggingListener("patchAccountLastAccess UPDATE"));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("creationDate", FieldValue.serverTimestamp());
            map.put("lastAccess", FieldValue.serverTimestamp());
            map.put("sessions", 1L);
            documentRef.set(map).addOnCompleteListener(manager.createLoggingListener("patchAccountLastAccess SET"));
        }

    }

    public final SyncManager manager;

    public final DocumentReference documentRef;

    public AccountLastAccessListener(SyncManager manager, DocumentReference documentRef) {
        this.manager = manager;
        this.documentRef = documentRef;
    }
}
