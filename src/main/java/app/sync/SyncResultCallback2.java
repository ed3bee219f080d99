/*
 * Last step of a sync run: logs the Boolean result, passes it to SyncManager to update the
 * last-sync timestamp and forwards it to the optional callback.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;

public final class SyncResultCallback2 implements Callback {
    public final SyncManager syncManager;
    public final Callback callback;

    public SyncResultCallback2(SyncManager syncManager, Callback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        Boolean result = (Boolean) obj;
        AppLogger.logDebug(SyncManager.logTag, "sync() " + result);
        syncManager.updateLastSyncTimestamp(result);
        // A null callback is allowed, and the timestamp update has already happened by this point.
        if (callback != null) {
            callback.onComplete(result);
        }
    }
}
