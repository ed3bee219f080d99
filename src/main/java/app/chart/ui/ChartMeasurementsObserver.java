/*
 * Receives a loaded measurement list and, only while the chart fragment is active, stores it. It
 * then works out the first and last measurements against the profile's weight-change start and
 * reloads the chart.
 */
package app.chart.ui;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

import app.log.AppLogger;

import java.util.List;

public final class ChartMeasurementsObserver implements Observer {

    public final ChartTabFragment fragment;

    public ChartMeasurementsObserver(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        String tag = ChartTabFragment.TAG;
        // While the fragment is not active the update is dropped entirely, not even stored.
        if (fragment.isActive()) {
            AppLogger.logDebug(tag, "onMeasurementsLoaded()");
            // The list is stored before the profile and attachment checks, so it is kept even when
            // this call returns early.
            fragment.measurements = list;
            int count;
            // A null list counts as zero only for logging; the null itself is still stored and
            // passed on.
            if (list == null) {
                count = 0;
            } else {
                count = list.size();
            }
            if (fragment.profile == null) {
                AppLogger.logAtLevel(3, tag, "onMeasurementsLoaded() count: " + count + ", profile is null");
                return;
            } else if (fragment.listener == null) {
                AppLogger.logAtLevel(3, tag, "onMeasurementsLoaded() skipped because not attached");
                return;
            } else {
                AppLogger.logDebug(tag, "onMeasurementsLoaded() count: " + count + ", profile id: " + fragment.profile.getId());
            }
            fragment.measurementViewModel.calculateFirstAndLast2(tag, list, fragment.profile.getStartTimestampForWeightChange());
            // Because the flag is set only after the calculation, it stays unchanged on both early
            // returns.
            fragment.measurementsLoaded = true;
            fragment.reloadChart(false);
        }
    }
}
