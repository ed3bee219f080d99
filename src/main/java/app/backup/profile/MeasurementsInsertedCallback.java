/*
 * Logs how many of the given measurements were inserted and tells next, as a Boolean, whether
 * every one of them was.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;
import app.core.FormatUtils;
import app.log.AppLogger;

public final class MeasurementsInsertedCallback implements Callback {
    public final Measurement[] measurements;
    public final Callback next;

    public MeasurementsInsertedCallback(Measurement[] measurements, Callback next) {
        this.measurements = measurements;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        Integer insertedCount = (Integer) result;
        AppLogger.logDebug(RepositoryImpl.TAG, "inserted measurements: " + FormatUtils.formatFraction(insertedCount, this.measurements.length));
        if (this.next != null) {
            // The Integer is unboxed for the comparison, so 5 of 5 gives true and 4 of 5 gives
            // false; a null count throws NullPointerException here.
            this.next.onComplete(insertedCount == this.measurements.length);
        }
    }
}
