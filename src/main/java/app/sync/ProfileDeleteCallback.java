/*
 * Receives whether a profile is already marked deleted remotely and branches on it. If it is, the
 * profile is deleted from the local store by tag and id. If not, the profile is patched remotely,
 * with ProfileSyncStep as the next step carrying the caller's callback onward.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.Profile;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class ProfileDeleteCallback implements Callback {
    public final SyncManager repository;
    public final Profile profile;
    public final SyncListener localStore;
    public final String profileTag;
    public final PhotoSyncManager uploader;
    public final Callback callback;

    public ProfileDeleteCallback(SyncManager repository,
                           Profile profile,
                           SyncListener localStore,
                           String profileTag,
                           PhotoSyncManager uploader,
                           Callback callback) {
        this.repository = repository;
        this.profile = profile;
        this.localStore = localStore;
        this.profileTag = profileTag;
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object result) {
        SyncManager repo = repository;
        Profile prof = profile;
        SyncListener store = localStore;
        String tag = profileTag;
        PhotoSyncManager pts = uploader;
        Callback cb = callback;
        // Unboxing the Boolean throws if result is null, so the previous step must deliver true or
        // false.
        Boolean isProfileDeleted = (Boolean) result;

        if (isProfileDeleted) {
            AppLogger.logAtLevel(3, SyncManager.logTag,
                    StringHelper.newBuilderStr("profile already deleted P: ").append(prof.getId()).toString());
            int id = prof.getId();
            ((RepositoryImpl) store).deleteProfileLocally(tag, id, null);
        } else {
            // ProfileSyncStep gets the same manager, store, profile, uploader and callback so it
            // can continue once the patch completes.
            repo.patchProfile(store, pts, prof,
                    new ProfileSyncStep(repo, store, prof, pts, cb));
        }
    }
}
