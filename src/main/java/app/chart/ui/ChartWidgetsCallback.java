/*
 * Saves whether chart widgets are shown as their panel toggles, overriding only the closing and
 * opening hooks of the no-op base.
 */
package app.chart.ui;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public class ChartWidgetsCallback extends ChartOptionToggle.NoOpCallback {

    public final ChartTabFragment fragment;

    public ChartWidgetsCallback(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClosing2() {
        AppSettings.setShowWidgets(false);
    }

    @Override
    public void onOpening2() {
        // The setting is saved first; the refresh then passes the last and first measurements, in
        // that order.
        AppSettings.setShowWidgets(true);
        this.fragment.refreshWidgets(fragment.lastMeasurement, fragment.firstMeasurement);
    }
}
