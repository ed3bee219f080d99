/*
 * Unwraps a Result2 and forwards only its data. There is no log and no null check, so the callback
 * and the result must both be present.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;

public final class ResultForwarder implements Callback {
    public final Callback callback;

    public ResultForwarder(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        Result2 wrapped = (Result2) result;
        this.callback.onComplete(wrapped.data);
    }
}
