/*
 * Completion step of a reset to defaults. Through the holder's activity, it clears the
 * initInProgress flag, which the selection and toggle listeners check before acting, and then logs
 * the end of the reset.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;
import app.log.AppLogger;

public final class ResetDoneCallback implements Callback<Void> {

    public final ActivityHolder activity;

    public ResetDoneCallback(ActivityHolder activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Void result) {
        activity.activity.initInProgress = false;
        final String tag = WeightTrackerActivity.TAG;
        AppLogger.logInfo(tag, "onResetToDefaultClicked() [ end ]");
    }
}
