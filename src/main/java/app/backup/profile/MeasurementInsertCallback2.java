package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;
import app.core.Result2;
import app.async.SyncPhotosTask;

/**
 * Called with the result of saving a measurement; on success runs the photo sync task for it
 */
public final class MeasurementInsertCallback2 implements Callback<Result2<Measurement>> {
    public final RepositoryImpl repository;

    public MeasurementInsertCallback2(RepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final void onComplete(Result2<Measurement> result) {
        // Only a successful result that carries a measurement starts a photo sync; failures are
        // dropped without notice.
        if (result.success && result.data != null) {
            // No completion callback is passed to the task.
            new SyncPhotosTask(repository.profileDao, repository.measurementDao, null)
                    .execute(new Measurement[]{result.data});
        }
    }
}
