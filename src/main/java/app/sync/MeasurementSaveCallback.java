/*
 * Runs once a measurement has been saved: it starts photo sync for that measurement, reports a
 * successful Result2 to the caller, then records the profile's last measurement update remotely.
 * The Result2 carries the measurement only when the shared wasDeleted flag is set, so the caller
 * can tell those saves apart from ordinary ones.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.core.Result2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MeasurementSaveCallback implements OnSuccessListener {

    private final SyncManager syncService;
    private final PhotoSyncManager profileStore;
    private final Measurement measurement;
    private final Callback callback;
    /**
     * Set elsewhere and read at completion time, not at construction.
     */
    private final AtomicBoolean wasDeleted;
    private final long profileId;

    @Override
    public void onSuccess(final Object result) {
        this.profileStore.syncMeasurementPhotos(
                this.syncService.resetOrRestoreInProgress, this.measurement);

        if (this.callback != null) {
            final boolean isDeleted = this.wasDeleted.get();
            this.callback.onComplete(
                    new Result2<>(true, null, isDeleted ? this.measurement : null));
        }

        // Runs even when no caller callback was given.
        this.syncService.patchLastMeasurementUpdate(this.profileId);
    }

    MeasurementSaveCallback(final SyncManager syncService, final PhotoSyncManager profileStore, final Measurement measurement, final Callback callback,
                            final AtomicBoolean wasDeleted, final long profileId) {
        this.syncService = syncService;
        this.profileStore = profileStore;
        this.measurement = measurement;
        this.callback = callback;
        this.wasDeleted = wasDeleted;
        this.profileId = profileId;
    }
}
