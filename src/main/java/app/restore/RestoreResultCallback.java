/*
 * Handles the outcome of a device restore, which arrives as a Boolean. On success it records a
 * "Restore from device" registration event and hands over to presenter.onRestoreCompleted. On
 * failure, if the activity is still alive, it clears the stored premium-in-last-session flag when
 * the presenter has it set. It then closes all dialogs and reopens the second restore dialog.
 */
package app.restore;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.backup.restore.ZipImportController;
import app.analytics.FacebookEvents;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;
import app.core.Callback;
import com.pixplicity.easyprefs.library.Prefs;

public final class RestoreResultCallback implements Callback {

    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;
    public final FirebaseAnalytics analytics;
    public final ZipImportController user;
    public final MeasurementListViewModel repository;

    public RestoreResultCallback(RestoreFlow presenter,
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
        // Unboxing assumes a non-null Boolean: a null result throws NullPointerException, and any
        // other type throws ClassCastException.
        boolean isSuccess = (Boolean) result;
        if (isSuccess) {
            FacebookEvents.logRegistrationCompleted("Restore from device");
            presenter.onRestoreCompleted(activity);
        } else {
            if (!activity.isFinishing()) {
                AppLogger.logDebug(RestoreFlow.TAG, "onRestoreFailed()");
                // The preference is written only when the presenter's field is true; a false field
                // leaves the stored preferences untouched.
                if (presenter.premiumInLastSession) {
                    Prefs.putBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false);
                }
                // All dialogs are dismissed before the restore dialog is shown, so none of the
                // earlier dialogs remain beneath the new one.
                presenter.dismissAllDialogs2(activity);
                presenter.showRestoreDialog22(activity, analytics, user, repository);
            }
        }
    }
}
