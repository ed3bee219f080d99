/*
 * Ignores its result and starts the next sync step. It fetches all document ids in the current
 * user's devices collection and hands them to ProfileSyncStarter with the tag and the caller's
 * callback.
 */
package app.sync;

import app.core.Callback;

public final class SettingsFetchCallback implements Callback {
    public final SyncManager repository;
    public final String tag;
    public final Callback callback;

    public SettingsFetchCallback(SyncManager repository, String tag, Callback callback) {
        this.repository = repository;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object result) {
        SyncManager repo = repository;
        String tagVal = tag;
        Callback finalStep = callback;
        repo.getAllDocumentIds(repo.getDevicesCollection(repo.getCurrentUser()),
                new ProfileSyncStarter(repo, tagVal, finalStep));
    }
}
