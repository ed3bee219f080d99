/*
 * Runs after a profile write succeeds. It starts uploading the profile photo and reports success
 * to the callback, carrying the profile or null depending on the shared flag. It then patches the
 * timestamp fields on the profile document under the current user.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.core.Result2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProfileSaveSuccessListener implements OnSuccessListener
{
    public final SyncManager repository;
    public final PhotoSyncManager storage;
    public final Profile profile;
    public final Callback callback;
    public final AtomicBoolean flag;

    public ProfileSaveSuccessListener(final SyncManager repository, final PhotoSyncManager storage, final Profile profile, final Callback callback, final AtomicBoolean flag)
    {
        this.repository = repository;
        this.storage = storage;
        this.profile = profile;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void onSuccess(final Object obj)
    {
        final SyncManager syncManager = this.repository;
        final PhotoSyncManager storage = this.storage;
        final Profile profile = this.profile;
        final Callback callback = this.callback;
        final AtomicBoolean atomicBoolean = this.flag;
        final Void result = (Void) obj;
        Objects.requireNonNull(syncManager);
        // The photo upload is started before the callback and is not awaited here.
        storage.uploadProfilePhoto(profile.getId(), profile.getPhotoUri());
        Profile resultProfile;
        if (atomicBoolean.get())
        {
            resultProfile = profile;
        }
        else
        {
            resultProfile = null;
        }
        // Unlike the measurement listener, this one has no null check: a null callback throws
        // NullPointerException, and the timestamp patch below is skipped.
        callback.onComplete(new Result2<>(true, null, resultProfile));
        final long id = profile.getId();
        // Passes false, the profile's version, the document reference and null, followed by the
        // four field names; the int id is widened to long for the lookup.
        syncManager.patchTimestampFields(false, profile.getVersion(), syncManager.getProfileReference(syncManager.getCurrentUser(), id), null, "creationDate", "lastAccess", "lastPIUpdate", "version");
    }
}
