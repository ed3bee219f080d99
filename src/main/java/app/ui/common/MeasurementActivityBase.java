/*
 * Converts Measurement objects to and from JSON with the application's Gson instance, which
 * requires the Application object to be an App.
 */
package app.ui.common;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.base.ToolbarActivityBase;

public abstract class MeasurementActivityBase extends ToolbarActivityBase {

    /**
     * Gson returns null for a null string, so a missing JSON value gives a null Measurement.
     */
    public Measurement getMeasurement(final String measurementString) {
        return ((App) getApplication()).getGson().fromJson(measurementString, Measurement.class);
    }

    public String measurementToJson(final Measurement measurement) {
        return ((App) getApplication()).getGson().toJson(measurement);
    }

}
