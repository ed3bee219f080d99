/*
 * Callback run when a cloud restore completes. It ignores its result, records a
 * registration-completed event labelled "Restore from cloud" and lets the presenter finish the
 * restore.
 */
package app.restore;

import app.analytics.FacebookEvents;
import app.ui.common.BaseBillingActivity;
import app.core.Callback;

public final class RestoreFromCloudCallback implements Callback {

    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;

    public RestoreFromCloudCallback(RestoreFlow presenter,
                                    BaseBillingActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onComplete(Object result) {
        FacebookEvents.logRegistrationCompleted("Restore from cloud");
        presenter.onRestoreCompleted(activity);
    }
}
