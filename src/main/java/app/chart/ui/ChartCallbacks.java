/*
 * Relays chart option toggle events to the chart tab fragment. Four of the five callbacks are
 * overridden to act on the fragment's chart, its listener or the data options menu, and onClosing2
 * keeps the logging default.
 */
package app.chart.ui;

import android.view.View;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ChartCallbacks extends ChartOptionToggle.NoOpCallback {

    public final ChartTabFragment fragment;

    @Override
    public void showGoPremiumActivity2() {
        fragment.listener.clearSelection();
    }

    @Override
    public void onOpening2() {
        // While the data options panel is showing, that menu button's click handler is run as if
        // the user had tapped it.
        if (fragment.dataOptionsRoot.getVisibility() == View.VISIBLE) {
            fragment.dataOptionsMenu.button.callOnClick();
        }
    }

    @Override
    public void refreshChart2() {
        fragment.reloadChart(false);
    }

    @Override
    public void refreshOnlyLine2() {
        // Nothing is built before the first load, so this returns; otherwise the existing data set
        // is restyled and redrawn in place without reloading data.
        if (fragment.mainDataSet == null || fragment.chart == null) {
            return;
        }
        fragment.mainDataSet.setMode(fragment.getLineMode(AppSettings.getChartOptionLineType()));
        fragment.mainDataSet.setDrawValues(AppSettings.getShowChartValues());
        fragment.chart.invalidate();
    }
}
