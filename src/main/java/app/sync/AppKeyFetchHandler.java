/*
 * Reads the remote key document from a stored task and hands the key to a callback. The key is
 * written into the static App.cachedKey, so later reads of that field see it, and the same value
 * is then passed on.
 */
package app.sync;

import app.core.Callback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.App;

public final class AppKeyFetchHandler implements OnSuccessListener {
    public final Task task;
    public final Callback callback;

    public AppKeyFetchHandler(Task task, Callback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object param1) {
        Task task = this.task;
        Callback callback = this.callback;
        DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
        if (!snapshot.exists()) {
            callback.onComplete(null);
        } else {
            App.cachedKey = snapshot.getString("key");
            callback.onComplete(App.cachedKey);
        }
    }
}
