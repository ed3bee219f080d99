/*
 * Callback that takes the measurement passed back to it and opens the activity's measurement
 * dialog for it, using code 2001 and a false flag.
 */
package app.activity;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;

public final class MeasurementSavedListener implements Callback {
    public final MainActivity activity;

    @Override
    public final void onComplete(Object obj) {
        this.activity.showMeasurementDialog((Measurement) obj, 2001, false);
    }

    public MeasurementSavedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
