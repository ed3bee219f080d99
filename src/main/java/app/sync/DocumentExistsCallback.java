/*
 * Adapts a Firestore document read to the app Callback by reporting one boolean: true only when
 * the read succeeded and the document exists.
 */
package app.sync;

import app.core.Callback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public final class DocumentExistsCallback implements OnCompleteListener {
    private final Callback callback;

    @Override
    public void onComplete(final Task task) {
        // A failed task makes the && short-circuit before getResult is read, so a failed read and
        // a missing document both report false.
        this.callback.onComplete(task.isSuccessful() && ((DocumentSnapshot) task.getResult()).exists());
    }

    DocumentExistsCallback(final Callback callback) {
        this.callback = callback;
    }
}
