/*
 * Continues after measurements are deleted. If any measurements were given, their photos go to the
 * syncer together with the sync service's reset-or-restore flag. Then min/max values are
 * refreshed, and IntegerResultCallback carries the deleted count to the caller.
 */
package app.backup.profile;

import app.core.Callback;
import app.sync.FirestoreWebService;
import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.Arrays;

public final class DeleteMeasurementsArrayCallback implements Callback {
    public final RepositoryImpl manager;
    public final Measurement[] measurements;
    public final Callback callback;

    public DeleteMeasurementsArrayCallback(RepositoryImpl manager, Measurement[] measurements, Callback callback) {
        this.manager = manager;
        this.measurements = measurements;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        Measurement[] measurements = this.measurements;
        Callback callback = this.callback;
        // The result is the deleted count from the previous step; it is held here and handed on
        // only when refreshMinMax completes.
        Integer count = (Integer) result;
        if (measurements.length > 0) {
            manager.syncer.syncMeasurementPhotos(((FirestoreWebService) manager.syncManager).resetOrRestoreInProgress,
                    Arrays.asList(measurements));
        }

        IntegerResultCallback next = new IntegerResultCallback(callback, count);
        manager.refreshMinMax(next);
    }
}
