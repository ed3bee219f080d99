/*
 * Turns a task failure into callback.onComplete(false); the exception itself is dropped and never
 * reaches the callback.
 */
package app.sync;

import com.google.android.gms.tasks.OnFailureListener;

import app.core.Callback;

public final class FailureCallback implements OnFailureListener {
    public final Callback callback;

    public FailureCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.callback.onComplete(false);
    }
}
