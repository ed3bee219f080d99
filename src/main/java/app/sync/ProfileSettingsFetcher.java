/*
 * Ignores its trigger result and lists every document id in the current user's appSettings
 * collection, passing the ids to SettingsFetchCallback along with the profile id and callback.
 */
package app.sync;

import app.core.Callback;

public final class ProfileSettingsFetcher implements Callback {

    private final SyncManager syncService;
    private final String profileId;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        // The current user is read when the trigger fires, so the account signed in at that moment
        // decides which collection is listed.
        this.syncService.getAllDocumentIds(
                this.syncService.getAccountDocument(this.syncService.getCurrentUser()).collection("appSettings")
                , new SettingsFetchCallback(this.syncService, this.profileId, this.callback));
    }

    ProfileSettingsFetcher(final SyncManager syncService, final String profileId, final Callback callback) {
        this.syncService = syncService;
        this.profileId = profileId;
        this.callback = callback;
    }
}
