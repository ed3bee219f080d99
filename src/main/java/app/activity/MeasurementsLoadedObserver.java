/*
 * Observes the measurements LiveData, stores each loaded list on the activity and runs any pending
 * action. Updates are ignored while the activity has no profile. Each update saves the list and
 * its size in preferences and resumes a pending weight entry. Once the UI is ready, it maps the
 * pending action to a tool and then clears it.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;

import java.util.List;

import app.log.AppLogger;

public final class MeasurementsLoadedObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        List<Measurement> list = (List) obj;
        if (activity.profile == null) {
            AppLogger.logAtLevel(3, MainActivity.TAG, "onMeasurementsLoaded() SKIPPED, profile is null");
            return;
        }
        String str = MainActivity.TAG;
        AppLogger.logDebug(str, "onMeasurementsLoaded()");
        activity.measurements = list;
        com.pixplicity.easyprefs.library.Prefs.putInt("com.valvino.bodydiary.TOT_MEASUREMENTS", list.size());
        // This check comes before the UI-ready check, so the weight entry resumes even when the UI
        // is not ready. The action stays pending until the block below clears it.
        if (activity.pendingAction == AppAction.RESUME_ADD_WEIGHT) {
            activity.resumeAddWeight(activity.pendingWeight, activity.pendingWeightExtra);
        }
        if (activity.isUiReady()) {
            AppAction appAction = activity.pendingAction;
            if (appAction != null) {
                // Ordinal 1 opens BEFORE_AND_AFTER, ordinal 2 opens WEIGHT_TRACKER, and any other
                // action is only logged. Reordering the AppAction constants changes this mapping.
                int ordinal = appAction.ordinal();
                if (ordinal == 1) {
                    activity.onToolSelected(Tools.BEFORE_AND_AFTER);
                } else if (ordinal != 2) {
                    AppLogger.logDebug(str, "action onMeasurementsLoaded not handled " + activity.pendingAction);
                } else {
                    activity.onToolSelected(Tools.WEIGHT_TRACKER);
                }
                // The action is cleared even when it was not handled, so each pending action runs
                // at most once.
                activity.pendingAction = null;
            }
        }
    }

    public MeasurementsLoadedObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
