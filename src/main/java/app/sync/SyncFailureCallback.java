/*
 * Turns a Play services task failure into a Callback completion with null; the exception itself is
 * not passed on.
 */
package app.sync;

import com.google.android.gms.tasks.OnFailureListener;

import app.core.Callback;

public final class SyncFailureCallback implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        this.callback.onComplete(null);
    }

    public final Callback callback;

    public SyncFailureCallback(Callback callback) {
        this.callback = callback;
    }
}
