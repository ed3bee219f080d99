/*
 * After measurements are patched locally, refreshes min/max values and, when exactly one
 * measurement is involved, pushes it to the remote side. A task name is built from the measurement
 * id and profile id; if the sync manager allows that task, it checks whether the measurement was
 * deleted remotely and passes the full context to MeasurementDeletedCheck. Otherwise
 * MeasurementInsertCallback2 receives a failed Result2.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;
import app.core.Result2;
import app.util.StringHelper;
import app.sync.FirestoreWebService;
import app.sync.MeasurementDeletedCheck;
import app.sync.SyncManager;

import java.util.List;
import java.util.Objects;

public final class PatchMeasurementsCallback implements Callback {
    public final RepositoryImpl repository;

    public PatchMeasurementsCallback(RepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void onComplete(Object result) {
        List<Measurement> measurements = (List) result;
        this.repository.refreshMinMax(null);
        // Lists with zero or several measurements get only the min/max refresh, so the loop body
        // runs at most once.
        if (measurements.size() == 1) {
            for (Measurement measurement : measurements) {
                SyncManager firestoreWebService = (SyncManager) this.repository.syncManager;
                PhotoSyncManager syncManager = this.repository.syncer;
                MeasurementInsertCallback2 measurementInsertCallback = new MeasurementInsertCallback2(this.repository);
                // Throws NullPointerException here when the repository holds no sync manager.
                Objects.requireNonNull(firestoreWebService);
                long measurementDate = measurement.getId();
                long profileId = measurement.getProfileId();
                // The same task name serves as the sync-permission key and is handed on to
                // MeasurementDeletedCheck.
                String taskName = StringHelper.appendLongStrReturn(StringHelper.newBuilderLong2("patch M", measurementDate, " of P"), profileId, " ");
                if (firestoreWebService.isSyncAllowed(taskName)) {
                    MeasurementDeletedCheck measurementDeletedCheck = new MeasurementDeletedCheck(firestoreWebService, measurement, this.repository, profileId, measurementDate, taskName, syncManager, measurementInsertCallback);
                    firestoreWebService.checkMeasurementDeleted(measurement.getId(), measurementDeletedCheck);
                } else {
                    measurementInsertCallback.onComplete(new Result2<>(false, "Not enabled"));
                }
            }
        }
    }
}
