/*
 * Records the end of a sync by passing the Result2 success flag to updateLastSyncTimestamp; a
 * result of another type fails the cast, and null throws.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;

public final class SyncResultCallback implements Callback {
    public final SyncManager repository;

    public SyncResultCallback(SyncManager repository) {
        this.repository = repository;
    }

    @Override
    public void onComplete(Object result) {
        SyncManager repo = repository;
        Result2 syncResult = (Result2) result;
        repo.updateLastSyncTimestamp(syncResult.success);
    }
}
