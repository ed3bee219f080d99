/*
 * Dialog cancel handler that does not close the screen; instead it sends the user back to the
 * first restore dialog, built from the stored activity, analytics and collaborators.
 */
package app.restore;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.backup.restore.ZipImportController;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;

public final class RestoreCancelListener implements DialogInterface.OnCancelListener {

    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;
    public final FirebaseAnalytics analytics;
    public final ZipImportController user;
    public final MeasurementListViewModel repository;

    public RestoreCancelListener(RestoreFlow presenter,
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
    public void onCancel(DialogInterface dialog) {
        // The finishing check comes first, so a cancel during teardown neither logs nor reopens
        // the dialog, whereas CancelFinishListener logs before its check.
        if (!activity.isFinishing()) {
            AppLogger.logInfo(RestoreFlow.TAG, "onCancelListener triggered");
            presenter.showRestoreDialog12(activity, analytics, user, repository);
        }
    }
}
