/*
 * Second step of deleting one profile: once the previous step reports, deletes that profile's
 * document under the current user and hands the task to a DeleteResultListener that carries the
 * same profile id and callback.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;

import java.util.Objects;

public final class DeleteProfileCallback implements Callback
{
    public final SyncManager repository;
    public final int profileId;
    public final Callback callback;
    
    public DeleteProfileCallback(final SyncManager repository, final int profileId, final Callback callback) {
        this.repository = repository;
        this.profileId = profileId;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(final Object o) {
        final SyncManager syncManager = this.repository;
        final int profileId = this.profileId;
        final Callback callback = this.callback;
        final Boolean result = (Boolean)o;
        Objects.requireNonNull(syncManager);
        AppLogger.logDebug(SyncManager.logTag, "delete() profileId: " + profileId + ", continue with delete profileDoc...");
        // Runs whatever the previous Boolean was; a non-Boolean result would already have thrown
        // ClassCastException at the cast above.
        syncManager.getProfileReference(syncManager.getCurrentUser(), profileId).delete().addOnCompleteListener(new DeleteResultListener(profileId, callback));
    }
}
