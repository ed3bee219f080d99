/*
 * Turns any successful task into a true report to the wrapped callback and ignores the task's
 * result value.
 */
package app.sync;

import app.core.Callback;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultTrueCallback implements OnSuccessListener {
    private final Callback callback;

    @Override
    public void onSuccess(final Object result) {
        this.callback.onComplete(true);
    }

    ResultTrueCallback(final Callback callback) {
        this.callback = callback;
    }
}
