/*
 * Final step of a settings data reset: whether the reset succeeded or failed, it logs the outcome,
 * returns RESULT_OK, resets the restore flow, shows an all-data-deleted toast, hides the loading
 * dialog and restarts the app.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Intent;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.core.Callback;
import app.log.AppLogger;
import app.restore.RestoreFlow;

public final class SettingsResetCallback implements Callback {
    public final SettingsActivity activity;

    public SettingsResetCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Object isCompleteNoError) {
        final SettingsActivity activity = this.activity;
        final Boolean completed = (Boolean) isCompleteNoError;
        if (completed) {
            AppLogger.logInfo(SettingsActivity.TAG, "Reset completed!");
        } else {
            AppLogger.logError(SettingsActivity.TAG, "Reset completed with error!");
        }
        // Set before the activity finishes, so the caller receives RESULT_OK even when the reset
        // ended with an error.
        activity.setResult(Activity.RESULT_OK);
        RestoreFlow.getInstance().reset(activity);
        activity.showToastWithResId(R.string.all_data_deleted);
        activity.showLoadingDialog(false, 0, 0, false);
        // Restart the app from the splash screen
        activity.finishAffinity();
        // finishAffinity first closes this activity and those below it in the task, so back
        // navigation from the splash screen can't return to the old screens.
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }
}
