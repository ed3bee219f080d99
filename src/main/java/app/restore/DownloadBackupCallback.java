/*
 * Handles the result of a cloud backup download by casting it to Result2 and branching three ways
 * on its success flag and message. On success it marks cloud use, resets the presenter's state to
 * 0, rebuilds the app repository and moves on to MainActivity. The exact message "No profile found
 * for this account" leads to a not-found dialog, whose action goes through
 * NewAccountRestoreCallback to the second restore dialog. Any other failure is reported to
 * Crashlytics when that is enabled, then shows a retry dialog wired to RetryRestoreCallback. Every
 * branch dismisses the presenter's loading dialog first.
 */
package app.restore;

import app.util.StringHelper;
import android.app.Application;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.MainActivity;

import app.backup.restore.ZipImportController;
import app.backup.profile.RepositoryImpl;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;
import app.core.Callback;
import app.core.DialogUtils;
import app.core.Result2;

public final class DownloadBackupCallback implements Callback {

    /**
     * Each failure branch passes these to its follow-up callback unchanged, so the restore dialog
     * can be rebuilt with the same collaborators.
     */
    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;
    public final FirebaseAnalytics analytics;
    public final ZipImportController user;
    public final MeasurementListViewModel repository;

    public DownloadBackupCallback(RestoreFlow presenter,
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
        // The cast assumes the caller always passes a Result2; any other type throws
        // ClassCastException here.
        Result2 result2 = (Result2) result;
        if (result2.success) {
            AppSettings.setHasUsedPremiumCloudAtLeastOnce(true);
            // State 0 is set only on success; both failure branches set it to 2 instead.
            presenter.state = 0;
            DialogUtils.dismissDialogs(presenter.loadingDialog);
            String tag = RestoreFlow.TAG;
            Application application = activity.getApplication();
            // The repository is rebuilt while holding the presenter's monitor, so it cannot
            // interleave with other code synchronized on the same presenter instance.
            synchronized (presenter) {
                AppLogger.logInfo(tag, tag + " - refreshRepository");
                ((App) application).initRepository(tag);
                RepositoryImpl repositoryInstance = RepositoryImpl.instance;
            }
            // Users without premium leave this step with auto sync off, even if it was on; premium
            // users keep whatever setting is stored.
            if (!activity.premium && AppSettings.isAutoSyncEnabled()) {
                AppSettings.setAutoSync(false);
            }
            // The main screen is started and this activity is then finished, so back navigation
            // does not return to the restore flow.
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else if ("No profile found for this account".equals(result2.msg)) {
            AppLogger.logDebug(RestoreFlow.TAG, "onBackupNotFound()");
            DialogUtils.dismissDialogs(presenter.loadingDialog);
            presenter.state = 2;
            activity.showLoading(false);
            activity.showErrorDialog(R.string.error_backup_not_found,
                    R.string.error_account_never_used_before,
                    new NewAccountRestoreCallback(presenter, activity, analytics, user, repository));
        } else {
            String message = result2.msg;
            DialogUtils.dismissDialogs(presenter.loadingDialog);
            presenter.state = 2;
            String logMessage = "onDownloadBackupError() Unknown error: " + message;
            // Crash reporting happens only when Crashlytics is enabled; the error dialog below is
            // shown either way.
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(logMessage, AppLogger.crashlytics);
                AppLogger.sendReports(RestoreFlow.TAG);
            }
            activity.showLoading(false);
            activity.showErrorDialog(R.string.error_restoring_backup,
                    R.string.error_try_another_restore_option_or_new_account,
                    new RetryRestoreCallback(presenter, activity, analytics, user, repository));
        }
    }
}
