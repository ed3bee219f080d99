package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.Callback;

/**
 * Completes the callback with null once the task finishes, whatever its outcome.
 */
public final class CallbackNotifier implements OnCompleteListener {
    public final Callback callback;

    public CallbackNotifier(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        this.callback.onComplete(null);
    }
}
