/*
 * Reacts to a new measurement list for the diary tab. While the fragment is inactive it ignores
 * the list; otherwise it stores the list on the fragment. Only when a profile is loaded and a
 * listener is attached does it recompute the first and last values from the profile's
 * weight-change start timestamp and then reload the chart.
 */
package diary.tab.listeners;

import androidx.lifecycle.Observer;

import app.log.AppLogger;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;

import java.util.List;

public final class MeasurementsObserver implements Observer<List<Measurement>> {
    public final DiaryTabFragment fragment;

    public MeasurementsObserver(DiaryTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<Measurement> measurements) {
        DiaryTabFragment frag = fragment;
        if (!frag.isActive()) {
            return;
        }
        // Stored before the profile and listener checks, so the fragment keeps the latest list
        // even when the remaining steps are skipped.
        frag.measurements = measurements;
        int size = measurements == null ? 0 : measurements.size();
        if (frag.profile == null) {
            AppLogger.logAtLevel(3, DiaryTabFragment.logTag, "onMeasurementsLoaded() count: " + size + ", "
                                                      + "profile is null");
            return;
        } else if (frag.listener == null) {
            AppLogger.logDebug(DiaryTabFragment.logTag,
                               "onMeasurementsLoaded() SKIPPED because not attached");
            return;
        } else {
            AppLogger.logDebug(DiaryTabFragment.logTag, "onMeasurementsLoaded() count: " + size + ", "
                                                        + "profile id: " + frag.profile.getId());
        }
        frag.measurementViewModel.calculateFirstAndLast2(DiaryTabFragment.logTag, measurements,
                                             frag.profile.getStartTimestampForWeightChange());
        frag.reloadChart(false);
    }
}
