/*
 * Runs after a measurement has been deleted and carries the deletion to the remote side. With a
 * connection it asks the sync manager to delete the measurement at once; otherwise it stores a
 * pending task holding the profile id, measurement id and photo URI for later.
 */
package app.backup.profile;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.core.Callback;
import app.sync.FirestoreWebService;
import app.task.pending.InsertPendingTasksTask;

public final class DeleteMeasurementCallback implements Callback {
    public final RepositoryImpl repository;
    public final Measurement measurement;

    public DeleteMeasurementCallback(RepositoryImpl repository, Measurement measurement) {
        this.repository = repository;
        this.measurement = measurement;
    }

    @Override
    public void onComplete(Object result) {
        Void r = (Void) result;
        // The connectivity flag is read when this callback runs, not when the deletion was
        // requested.
        if (App.hasInternet) {
            ((FirestoreWebService) repository.syncManager).deleteMeasurement(this.repository.syncer, this.measurement, null);
        } else {
            // offline: queue the deletion as a pending task
            new InsertPendingTasksTask(repository.pendingTaskDao, null).execute(new PendingTask(3, (int) measurement.getProfileId(), this.measurement.getId(), this.measurement.getPhotoUri()));
        }
    }
}
