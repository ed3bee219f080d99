/*
 * Continues a profile sync only if the previous step succeeded. On success it loads the profile's
 * measurements from the local database on an async task and hands them to
 * ProfileMeasurementsCallback. On failure it ends the chain by reporting true.
 */
package app.sync;

import app.async.MeasurementListTask;
import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.core.Result2;
import com.valvino.bodydiary.datasource.model.Profile;

public final class ProfileSyncStep implements Callback {
    private final SyncManager syncService;
    private final SyncListener profileStore;
    private final Profile profile;
    private final PhotoSyncManager measurementStore;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        if (((Result2) result).success) {
            final int id = this.profile.getId();
            final ProfileMeasurementsCallback measurementsCallback = new ProfileMeasurementsCallback(this.syncService,
                    this.profileStore, this.measurementStore, this.profile, this.callback);
            // The listener must be a RepositoryImpl so its measurementDao can be reached; any
            // other SyncListener makes this cast throw ClassCastException.
            final RepositoryImpl repository = (RepositoryImpl) this.profileStore;
            com.valvino.survey.AsyncTaskUtils.execute(new MeasurementListTask(id, repository.measurementDao, true, measurementsCallback));
        } else {
            // Reports true without loading any measurements, so the caller's chain still finishes.
            this.callback.onComplete(true);
        }
    }

    ProfileSyncStep(final SyncManager syncService,
                    final SyncListener profileStore,
                    final Profile profile,
                    final PhotoSyncManager measurementStore,
                    final Callback callback) {
        this.syncService = syncService;
        this.profileStore = profileStore;
        this.profile = profile;
        this.measurementStore = measurementStore;
        this.callback = callback;
    }
}
