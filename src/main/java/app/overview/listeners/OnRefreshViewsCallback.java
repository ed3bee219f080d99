/*
 * Callback that receives computed averages and pushes each one into the matching change widget of
 * the overview fragment. The DataAverages data-type ordinal picks the target: 0 goes to the weight
 * holder, whose returned text also fills the main widget's average-daily-change label, 1 to the
 * BMI holder and 2 to the fat holder. Each bind also receives whether the interaction listener is
 * in selection mode.
 */
package app.overview.listeners;

import com.valvino.bodydiary.view.tabs.overview.OverviewTabFragment;
import com.valvino.bodydiary.view.tabs.overview.WidgetAvgChangeViewHolder;

import app.core.Callback;
import app.util.StringHelper;
import app.backup.profile.DataAverages;
import app.log.AppLogger;

import java.util.Iterator;
import java.util.List;

public final class OnRefreshViewsCallback implements Callback {
    public final OverviewTabFragment fragment;

    @Override
    public final void onComplete(Object obj) {
        OverviewTabFragment overviewTabFragment = this.fragment;
        List list = (List) obj;
        // A detached fragment has no listener to ask for selection mode, so the whole refresh is
        // skipped.
        if (overviewTabFragment.listener == null) {
            AppLogger.logDebug(OverviewTabFragment.TAG, "refreshViews() SKIPPED because not attached");
            return;
        }
        // The list is iterated directly, so it must not be null.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DataAverages dataAverages = (DataAverages) it.next();
            int ordinal = dataAverages.dataType.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    WidgetAvgChangeViewHolder widgetAvgChangeViewHolder = overviewTabFragment.bmiChangeWidgetHolder;
                    // The BMI and fat holders may be absent and are then left unbound, while the
                    // ordinal 0 branch dereferences its holders directly, so those must exist.
                    if (widgetAvgChangeViewHolder != null) {
                        widgetAvgChangeViewHolder.bind(dataAverages, overviewTabFragment.listener.isSelectionMode());
                    }
                } else if (ordinal != 2) {
                    // Any other data type is only sent to crash reporting, and only when that
                    // reporting is enabled.
                    String m = StringHelper.newBuilderStr("bindToWidget() DataType not supported: ").append(dataAverages.dataType.name()).toString();
                    if (AppLogger.crashlyticsEnabled) {
                        StringHelper.recordCrash(m, AppLogger.crashlytics);
                        AppLogger.sendReports(OverviewTabFragment.TAG);
                    }
                } else {
                    WidgetAvgChangeViewHolder widgetAvgChangeViewHolder2 = overviewTabFragment.fatChangeWidgetHolder;
                    if (widgetAvgChangeViewHolder2 != null) {
                        widgetAvgChangeViewHolder2.bind(dataAverages, overviewTabFragment.listener.isSelectionMode());
                    }
                }
            } else {
                String bind = overviewTabFragment.weightChangeWidgetHolder.bind(dataAverages, overviewTabFragment.listener.isSelectionMode());
                overviewTabFragment.mainWidgetHolder.avgDailyChangeTv.setText(bind);
            }
        }
    }

    public OnRefreshViewsCallback(OverviewTabFragment fragment) {
        this.fragment = fragment;
    }
}
