/*
 * Click handler for the back action in the second restore dialog. It closes that dialog and
 * reopens the first restore dialog with the same activity, analytics and collaborators.
 */
package app.restore;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.backup.restore.ZipImportController;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;
import app.core.DialogUtils;

public final class GoBackRestoreClickListener implements View.OnClickListener {

    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;
    public final FirebaseAnalytics analytics;
    public final ZipImportController user;
    public final MeasurementListViewModel repository;

    public GoBackRestoreClickListener(RestoreFlow presenter,
                                      BaseBillingActivity activity,
                                      FirebaseAnalytics analytics,
                                      ZipImportController user,
                                      MeasurementListViewModel repository) {
        this.presenter = presenter;
        this.activity = activity;
        this.analytics = analytics;
        this.user = user;
        this.repository = repository;
    }

    @Override
    public void onClick(View v) {
        // Does nothing once the activity is finishing, so no new dialog is attached to a closing
        // activity.
        if (!activity.isFinishing()) {
            AppLogger.logDebug(RestoreFlow.TAG, "Clicked go back restore");
            // The second dialog is dismissed before the first is shown, so the two are never
            // visible together.
            DialogUtils.dismissSupportDialogs(presenter.restoreDialog2);
            presenter.showRestoreDialog12(activity, analytics, user, repository);
        }
    }
}
