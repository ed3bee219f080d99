/*
 * Click handler for the restore-data option. It logs an info line and a "start_restore" event,
 * then opens the presenter's second restore dialog with the stored activity, analytics,
 * ZipImportController and view model.
 */
package app.restore;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.backup.restore.ZipImportController;
import app.analytics.FirebaseEvents;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;

public final class RestoreDataClickListener implements View.OnClickListener {

    public final RestoreFlow presenter;
    public final FirebaseAnalytics analytics;
    public final BaseBillingActivity activity;
    public final ZipImportController user;
    public final MeasurementListViewModel repository;

    public RestoreDataClickListener(RestoreFlow presenter,
                                    FirebaseAnalytics analytics,
                                    BaseBillingActivity activity,
                                    ZipImportController user,
                                    MeasurementListViewModel repository) {
        this.presenter = presenter;
        this.analytics = analytics;
        this.activity = activity;
        this.user = user;
        this.repository = repository;
    }

    @Override
    public void onClick(View v) {
        String tag = RestoreFlow.TAG;
        AppLogger.logInfo(tag, "Clicked restore data");
        FirebaseEvents.logEvent2(tag, analytics, "start_restore");
        // Unlike the go-back handler, this neither checks isFinishing nor dismisses any dialog
        // before showing the next one.
        presenter.showRestoreDialog22(activity, analytics, user, repository);
    }
}
