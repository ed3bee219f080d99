/*
 * LiveData observer that reacts to a newly loaded measurement list for the overview tab. When the
 * fragment is active it stores the list size. If a profile is present, it then passes the list and
 * the profile's weight-change start timestamp to the measurement view model and reloads the chart.
 * A null profile ends the update after logging.
 */
package app.overview.listeners;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.view.tabs.overview.OverviewTabFragment;

import app.util.StringHelper;
import app.log.AppLogger;

import java.util.List;

public final class OnMeasurementsLoadedListener implements Observer {
    public final OverviewTabFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        OverviewTabFragment overviewTabFragment = this.fragment;
        List list = (List) obj;
        String str = OverviewTabFragment.TAG;

        // Inactive fragments ignore the update entirely, so neither the count nor the chart
        // changes.
        if (overviewTabFragment.isActive()) {
            // A null list counts as zero: null gives 0 and a five-item list gives 5.
            overviewTabFragment.visibleTipCount = list == null ? 0 : list.size();
            if (overviewTabFragment.profile == null) {
                AppLogger.logAtLevel(3, OverviewTabFragment.TAG, StringHelper.newBuilderStr("onMeasurementsLoaded() count: ").append(overviewTabFragment.visibleTipCount).append(", profile is null").toString());
                return;
            } else if (overviewTabFragment.listener == null) {
                AppLogger.logAtLevel(3, OverviewTabFragment.TAG, "onMeasurementsLoaded() skipped because not attached");
            } else {
                AppLogger.logDebug(OverviewTabFragment.TAG, StringHelper.newBuilderStr("onMeasurementsLoaded() count: ").append(overviewTabFragment.visibleTipCount).append(", profile id: ").append(overviewTabFragment.profile.getId()).toString());
            }
            overviewTabFragment.measurementViewModel.calculateFirstAndLast2(OverviewTabFragment.TAG, list, overviewTabFragment.profile.getStartTimestampForWeightChange());
            overviewTabFragment.reloadChart(overviewTabFragment.contentVisible);
        }
    }

    public OnMeasurementsLoadedListener(OverviewTabFragment overviewTabFragment) {
        this.fragment = overviewTabFragment;
    }
}
