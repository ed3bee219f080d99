/*
 * Receives the remote profile list, then calls getProfiles on the sync manager.
 * MergeResultCallback handles that call's result and carries the remote list, photo uploader,
 * local store and caller's callback.
 */
package app.sync;

import java.util.List;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.SyncListener;
import app.core.Callback;

public final class RemoteListCallback implements Callback {
    public final SyncManager repository;
    public final PhotoSyncManager uploader;
    public final SyncListener localStore;
    public final Callback callback;

    public RemoteListCallback(SyncManager repository, PhotoSyncManager uploader, SyncListener localStore, Callback callback) {
        this.repository = repository;
        this.uploader = uploader;
        this.localStore = localStore;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object result) {
        SyncManager repo = repository;
        PhotoSyncManager photoUploader = uploader;
        SyncListener store = localStore;
        Callback next = callback;
        // The result must be a List or null; any other type fails the cast.
        List remoteProfiles = (List) result;
        MergeResultCallback step2 = new MergeResultCallback(repo, remoteProfiles, photoUploader, store, next);
        repo.getProfiles(step2);
    }
}
