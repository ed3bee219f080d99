/*
 * Reduces a Firestore document fetch to one boolean for the callback: true only when the task
 * succeeded and the snapshot exists.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.core.Callback;

public final class DocumentExistsListener implements OnCompleteListener {
    public final Callback callback;

    public DocumentExistsListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        Callback localCallback = callback;
        DocumentSnapshot snap;
        // Short-circuit evaluation means a failed task's result is never read, so a failure also
        // yields false.
        boolean exists = task.isSuccessful() && (snap = ((DocumentSnapshot) task.getResult())).exists();
        localCallback.onComplete(exists);
    }
}
