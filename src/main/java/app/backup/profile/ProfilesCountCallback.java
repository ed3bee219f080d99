/*
 * Once a Void completion arrives, reports the size of the captured list, boxed as an Integer, to
 * the optional callback. The size is read at that moment.
 */
package app.backup.profile;

import app.core.Callback;

import java.util.List;

public final class ProfilesCountCallback implements Callback {
    public final Callback callback;
    public final List items;

    public ProfilesCountCallback(Callback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onComplete(Object result) {
        Callback callback = this.callback;
        List items = this.items;
        Void unused = (Void) result;
        if (callback != null) {
            callback.onComplete(Integer.valueOf(items.size()));
        }
    }
}
