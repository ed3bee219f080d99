/*
 * Once invoked, lists every document ID in the current user's account "_deletedProfiles"
 * subcollection and hands them to a DeleteAllCallback built with the same log prefix and final
 * callback.
 */
package app.sync;

import app.core.Callback;

public final class DeletedProfilesCallback implements Callback {
    public final SyncManager syncManager;
    public final String logPrefix;
    public final Callback callback;

    public DeletedProfilesCallback(SyncManager syncManager, String logPrefix, Callback callback) {
        this.syncManager = syncManager;
        this.logPrefix = logPrefix;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        // The incoming value is ignored; being called is only the trigger for this lookup.
        syncManager.getAllDocumentIds(syncManager.getAccountDocument(syncManager.getCurrentUser()).collection("_deletedProfiles"), new DeleteAllCallback(syncManager, logPrefix, callback));
    }
}
