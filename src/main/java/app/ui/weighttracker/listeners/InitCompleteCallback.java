/*
 * Completion callback that ends initialization by clearing the activity's initInProgress flag,
 * which the selection and click listeners check before acting, and then logs the flag's new value.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;
import app.util.StringHelper;

public final class InitCompleteCallback implements Callback<Void> {
    private final WeightTrackerActivity activity;

    public InitCompleteCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Void aVoid) {
        this.activity.initInProgress = false;
        StringHelper.logBooleanAppend(StringHelper.newBuilderStr("onCreate() initInProgress: "),
                this.activity.initInProgress, WeightTrackerActivity.TAG);
    }
}
