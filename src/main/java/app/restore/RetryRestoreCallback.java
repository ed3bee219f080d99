/*
 * Callback behind the retry action of the generic restore-error dialog in DownloadBackupCallback.
 * It ignores its result and shows the presenter's second restore dialog again with the stored
 * collaborators.
 */
package app.restore;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.backup.restore.ZipImportController;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;

public final class RetryRestoreCallback implements Callback {

    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;
    public final FirebaseAnalytics analytics;
    public final ZipImportController user;
    public final MeasurementListViewModel repository;

    public RetryRestoreCallback(RestoreFlow presenter,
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
    public void onComplete(Object result) {
        // Does the same as NewAccountRestoreCallback, PostRestoreCallback and
        // RestoreProceedCallback; only the class name differs.
        presenter.showRestoreDialog22(activity, analytics, user, repository);
    }
}
