/*
 * Ends a reset: clears the sync service's reset-or-restore flag, logs the end and gives the
 * optional callback the result captured at construction. The value it is called with is ignored.
 */
package app.backup.profile;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;

public final class ResetFinishCallback implements Callback {
    public final RepositoryImpl manager;
    public final Callback callback;
    public final Boolean result;

    public ResetFinishCallback(RepositoryImpl manager, Callback callback, Boolean result) {
        this.manager = manager;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void onComplete(Object ignored) {
        RepositoryImpl manager = this.manager;
        Callback callback = this.callback;
        Boolean result = this.result;
        ((FirestoreWebService) manager.syncManager).setResetOrRestoreInProgress(false);
        // The flag is cleared before the callback runs, so code started from the callback no
        // longer sees a reset or restore in progress.
        AppLogger.logInfo(RepositoryImpl.TAG, "reset() [ end ]");
        if (callback != null) {
            callback.onComplete(result);
        }
    }
}
