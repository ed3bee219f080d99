/*
 * Click handler for restoring from the cloud. With a connection, it sets the presenter state to 3,
 * closes the second restore dialog and posts OnLinkAccountEvent(true) on the default EventBus.
 */
package app.restore;

import android.view.View;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;

import app.events.OnLinkAccountEvent;
import app.ui.common.BaseBillingActivity;
import app.log.AppLogger;
import app.core.DialogUtils;

public final class RestoreFromCloudClickListener implements View.OnClickListener {

    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;

    public RestoreFromCloudClickListener(RestoreFlow presenter,
                                         BaseBillingActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // App.hasInternet is read only once, so the logged value and the branch taken always
        // agree.
        boolean hasInternet = App.hasInternet;
        AppLogger.logInfo(RestoreFlow.TAG, "Clicked restore from Google Cloud, hasInternet: " + hasInternet);
        if (hasInternet) {
            presenter.state = 3;
            DialogUtils.dismissSupportDialogs(presenter.restoreDialog2);
            org.greenrobot.eventbus.EventBus.getDefault().post(new OnLinkAccountEvent(true));
        } else {
            // Without a connection only a toast is shown; the state and the dialogs stay as they
            // were.
            activity.showToastResId(R.string.error_check_internet);
        }
    }
}
