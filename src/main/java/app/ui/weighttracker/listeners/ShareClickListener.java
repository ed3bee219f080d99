/*
 * Click handler that logs the share request and asks the activity to prepare a share, passing a
 * ShareImageCallback built on the activity to receive the outcome.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;

public final class ShareClickListener implements View.OnClickListener {
    private final WeightTrackerActivity activity;

    public ShareClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLogger.logDebug(WeightTrackerActivity.TAG, "onShareClicked()");
        this.activity.prepareShare(new ShareImageCallback(this.activity));
    }
}
