/*
 * Turns a failed task into a false completion on the wrapped callback; the exception itself is
 * dropped, and a null callback is skipped.
 */
package app.sync;

import com.google.android.gms.tasks.OnFailureListener;

import app.core.Callback;

public final class FailureCallbackForwarder implements OnFailureListener {
    public final Callback callback;

    public FailureCallbackForwarder(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        Callback cb = callback;
        if (cb != null) {
            cb.onComplete(false);
        }
    }
}
