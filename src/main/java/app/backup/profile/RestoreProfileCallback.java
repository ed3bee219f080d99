/*
 * Counts down repository.syncCounter under repository.lock as each profile restore finishes. The
 * call that brings it to zero clears the reset-or-restore flag and reports success.
 */
package app.backup.profile;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.sync.FirestoreWebService;

public final class RestoreProfileCallback implements Callback {
    public final RepositoryImpl repository;
    public final Callback callback;

    public RestoreProfileCallback(RepositoryImpl repository, Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        Callback callback = this.callback;
        Boolean restored = (Boolean) result;
        synchronized (repository.lock) {
            repository.syncCounter--;
            AppLogger.logDebug(RepositoryImpl.TAG, "profilesToRestore " + repository.syncCounter);
            // For example, with three profiles the counter goes 3, 2, 1, 0, and only the third
            // call reports. Holding the lock keeps two calls from both seeing zero.
            if (repository.syncCounter == 0) {
                ((FirestoreWebService) repository.syncManager).setResetOrRestoreInProgress(false);
                if (callback != null) {
                    callback.onComplete(new Result2<>(true, null));
                }
            }
        }
    }
}
