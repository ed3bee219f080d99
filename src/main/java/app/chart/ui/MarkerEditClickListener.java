/*
 * Opens the measurement dialog for the measurement in a chart marker when that marker's control is
 * clicked. It reaches the fragment's listener through the marker.
 */
package app.chart.ui;

import android.view.View;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;
import com.valvino.bodydiary.view.tabs.chart.CustomMarkerView;

import app.log.AppLogger;
import app.tabs.TabFragment;

public final class MarkerEditClickListener implements View.OnClickListener {

    public final CustomMarkerView marker;
    public final Measurement measurement;

    public MarkerEditClickListener(final CustomMarkerView marker, final Measurement measurement) {
        super();
        this.marker = marker;
        this.measurement = measurement;
    }

    @Override
    public final void onClick(final View v) {
        // marker.unitFormatter must be the ChartTabFragment itself, or this cast throws
        // ClassCastException.
        final TabFragment fragment = (ChartTabFragment) marker.unitFormatter;
        AppLogger.logInfo(ChartTabFragment.TAG, "onEditMeasurementClicked " + measurement);
        // The measurement captured when this listener was created is the one opened, not one
        // looked up again at click time.
        fragment.listener.showMeasurementDialog(measurement, 2002, false);
    }
}
