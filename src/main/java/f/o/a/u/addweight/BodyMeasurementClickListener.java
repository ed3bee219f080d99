/*
 * Click handler for a body measurement row: it makes sure the add-weight activity has a
 * measurement, records which measurement type is being edited and opens the number picker,
 * labelled with that type's name and the length unit.
 */
package f.o.a.u.addweight;

import android.view.View;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.MeasurementTypeAndValue;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.add.BodyMeasurementViewHolder;

import app.log.AppLogger;
import app.core.FormatStrings;

public final class BodyMeasurementClickListener implements View.OnClickListener {

    public final BodyMeasurementViewHolder holder;
    public final MeasurementListener listener;

    public BodyMeasurementClickListener(BodyMeasurementViewHolder holder, MeasurementListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        BodyMeasurementViewHolder holder = this.holder;
        MeasurementListener listener = this.listener;

        MeasurementTypeAndValue mt = holder.measurement;
        // Does nothing when the row has no bound item yet or there is no listener; the listener is
        // expected to be the AddWeightActivity and is cast to it.
        if (mt != null && listener != null) {
            AddWeightActivity activity = (AddWeightActivity) listener;
            AppLogger.logDebug(AddWeightActivity.TAG, "onBodyMeasurementClicked()");
            // The measurement is built from the input only once, so values already held are not
            // replaced.
            if (null == activity.measurement) {
                activity.measurement = activity.createMeasurementFromInput();
            }
            activity.currentMeasurementType = mt.getType();
            String suffix = activity.getString(mt.getType().getDisplayNameResId()) + " (" + FormatStrings.unitLength(AppSettings.getUnit()) + "):";
            activity.showNumberPicker("TAG_BODY_MEASURE_PICKER", suffix, null);
        }
    }
}
