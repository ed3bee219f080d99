/*
 * Starts a full sync once a preceding step completes. The context reference, repository, photo
 * sync manager and photo URI go to the sync manager, and next is wrapped in SyncEndCallback so the
 * end of the sync is logged.
 */
package app.backup.profile;

import app.core.Callback;
import app.sync.FirestoreWebService;

import java.lang.ref.WeakReference;

public final class SyncWithReferenceCallback implements Callback {
    public final RepositoryImpl repository;
    public final WeakReference contextRef;
    public final String photoUri;
    public final Callback next;

    public SyncWithReferenceCallback(RepositoryImpl repository, WeakReference contextRef, String photoUri, Callback next) {
        this.repository = repository;
        this.contextRef = contextRef;
        this.photoUri = photoUri;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        Long fileTimestamp = (Long) result;
        ((FirestoreWebService) repository.syncManager).sync(this.contextRef, repository, repository.syncer, this.photoUri, new SyncEndCallback(this.next));
    }
}
