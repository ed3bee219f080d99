/*
 * Turns a Result2 into TaskParams holding its message and its success value in both boolean slots,
 * with 0 and null in the other fields, and passes it to the callback, which must be non-null.
 */
package app.backup.profile;

import app.async.TaskParams;
import app.core.Callback;
import app.core.Result2;

public final class WrapResultCallback implements Callback {
    public final Callback callback;

    public WrapResultCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        Callback callback = this.callback;
        Result2 wrapped = (Result2) result;
        String message = wrapped.msg;
        boolean success = wrapped.success;
        TaskParams params = new TaskParams(message, 0, null, success, success);
        callback.onComplete(params);
    }
}
