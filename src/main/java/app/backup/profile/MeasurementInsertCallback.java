package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;

/**
 * After a measurement is deleted here, refreshes min/max and then continues with the remote delete
 * of the same measurement.
 */
public final class MeasurementInsertCallback implements Callback {
    public final RepositoryImpl repository;
    public final Measurement measurement;

    public MeasurementInsertCallback(RepositoryImpl repository, Measurement measurement) {
        this.repository = repository;
        this.measurement = measurement;
    }

    @Override
    public final void onComplete(Object result) {
        this.repository.refreshMinMax(new DeleteMeasurementCallback(this.repository, this.measurement));
    }
}
