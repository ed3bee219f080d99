/*
 * Continues after a profile has been created. On success it loads the measurements for the id
 * carried in the result, and passes the profile, local store and final callback along to
 * ProfileMeasurementsCallback2.
 */
package app.sync;

import app.backup.profile.SyncListener;
import app.core.Callback;
import app.core.Result2;
import com.valvino.bodydiary.datasource.model.Profile;

public final class ProfileCreateHandler implements Callback {
    public final SyncManager repository;
    public final Profile profile;
    public final SyncListener localStore;
    public final Callback callback;

    public ProfileCreateHandler(SyncManager repository, Profile profile, SyncListener localStore, Callback callback) {
        this.repository = repository;
        this.profile = profile;
        this.localStore = localStore;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object param1) {
        SyncManager repository = this.repository;
        Profile profile = this.profile;
        SyncListener localStore = this.localStore;
        Callback callback = this.callback;
        Result2 result = (Result2) param1;
        // Only a successful result continues. On failure nothing further is called from here,
        // including the callback.
        if (result.success) {
            repository.getMeasurements(
                ((Integer) result.data).intValue(),
                new ProfileMeasurementsCallback2(
                    repository,
                    profile,
                    localStore,
                    callback
                )
            );
        }
    }
}
