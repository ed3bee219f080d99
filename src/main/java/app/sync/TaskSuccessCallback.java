/*
 * Turns a task's completion into a Boolean for a callback: true if it succeeded, false otherwise.
 * A null callback makes this do nothing.
 */
package app.sync;

import app.core.Callback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskSuccessCallback implements OnCompleteListener {
    public final Callback callback;

    public TaskSuccessCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        Callback callback = this.callback;
        if (callback != null) {
            final boolean result = task.isSuccessful();
            // The boolean is boxed to Boolean when passed, so callers that expect a Boolean
            // receive one.
            callback.onComplete(result);
        }
    }
}
