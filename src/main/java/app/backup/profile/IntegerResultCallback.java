/*
 * Turns a completion with no result into delivering a fixed Integer, chosen when the callback was
 * built, to the wrapped callback. A null callback makes it do nothing.
 */
package app.backup.profile;

import app.core.Callback;

public final class IntegerResultCallback implements Callback {
    public final Callback callback;
    public final Integer value;

    public IntegerResultCallback(Callback callback, Integer value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onComplete(Object result) {
        Callback callback = this.callback;
        Integer value = this.value;
        Void unused = (Void) result;
        if (callback != null) {
            callback.onComplete(value);
        }
    }
}
