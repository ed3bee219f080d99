/*
 * Last link of a sync chain: logs the end of the sync and forwards the Boolean result to next when
 * next is present.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;

public final class SyncEndCallback implements Callback {
    public final Callback next;

    public SyncEndCallback(Callback next) {
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        Boolean success = (Boolean) result;
        AppLogger.logInfo(RepositoryImpl.TAG, "sync() [ end ]");
        if (next != null) {
            next.onComplete(success);
        }
    }
}
