package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;

/**
 * After a measurement insert, refreshes min/max and then continues with the delete step for the
 * same measurement.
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
        this.repository.refreshMinMax2(new DeleteMeasurementCallback(this.repository, this.measurement));
    }
}
