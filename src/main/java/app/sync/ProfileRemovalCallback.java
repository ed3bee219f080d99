/*
 * When the previous step completes, removes the stored profile from local storage by its id,
 * passing the label and the final callback through. The incoming result is not used.
 */
package app.sync;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import com.valvino.bodydiary.datasource.model.Profile;

public final class ProfileRemovalCallback implements Callback
{
    public final SyncListener storage;
    public final String label;
    public final Profile profile;
    public final Callback callback;

    public ProfileRemovalCallback(final SyncListener storage, final String label, final Profile profile, final Callback callback)
    {
        this.storage = storage;
        this.label = label;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        final SyncListener storage = this.storage;
        final String label = this.label;
        final Profile profile = this.profile;
        final Callback callback = this.callback;
        // The id is read at completion time; the cast on the next line requires the SyncListener
        // to be a RepositoryImpl, or it throws ClassCastException.
        final int id = profile.getId();
        ((RepositoryImpl)storage).deleteProfileLocally(label, id, callback);
    }
}
