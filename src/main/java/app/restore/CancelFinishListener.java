/*
 * Dialog cancel handler that closes the hosting activity when the dialog is cancelled, unless the
 * activity is already finishing.
 */
package app.restore;

import android.content.DialogInterface;

import app.ui.common.BaseBillingActivity;
import app.log.AppLogger;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {

    public final BaseBillingActivity activity;

    public CancelFinishListener(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLogger.logInfo(RestoreFlow.TAG, "onCancelListener triggered");
        // Skips finish() while the activity is already closing, so a cancel during teardown does
        // not request finishing twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
