/*
 * Click handler for restoring from a file on the device. Before anything else it closes the second
 * restore dialog, shows the presenter's loading view, sets the state to 5 and stores a
 * restore-from-device flag in preferences. Where runtime permissions apply and storage access is
 * not granted, it posts a RequestPermissionEvent and stops. Otherwise it calls
 * presenter.startRestore straight away.
 */
package app.restore;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.permissions.Permission;

import app.backup.restore.ZipImportController;
import app.events.RequestPermissionEvent;
import app.ui.common.BaseBillingActivity;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;
import app.permissions.PermissionsUtils;
import app.core.DialogUtils;
import app.toolkit.core.SdkUtils;
import com.pixplicity.easyprefs.library.Prefs;

public final class RestoreFromDeviceClickListener implements View.OnClickListener {

    public final RestoreFlow presenter;
    public final BaseBillingActivity activity;
    public final FirebaseAnalytics analytics;
    public final ZipImportController user;
    public final MeasurementListViewModel repository;

    public RestoreFromDeviceClickListener(RestoreFlow presenter,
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
        String tag = RestoreFlow.TAG;
        AppLogger.logInfo(tag, "Clicked restoreFromDeviceCta");
        DialogUtils.dismissSupportDialogs(presenter.restoreDialog2);
        presenter.showLoading2(activity);
        // The state and the preference flag are written before the permission check, so they are
        // already set when the permission path returns early.
        presenter.state = 5;
        Prefs.putBoolean("com.valvino.bodydiary.RESTORE_FROM_DEVICE", true);
        // On platform versions without runtime permissions the storage check is skipped entirely
        // and the restore starts at once.
        if (SdkUtils.hasRuntimePermissions()) {
            Permission permission = Permission.STORAGE;
            if (!PermissionsUtils.isPermissionGranted(activity, permission)) {
                // ask for storage access first; the restore goes on once it is granted
                AppLogger.logDebug(tag, "requestPermission() STORAGE");
                org.greenrobot.eventbus.EventBus.getDefault().post(new RequestPermissionEvent(permission));
                return;
            }
        }
        // Reached only when permissions are not checked at runtime or storage access is already
        // granted.
        presenter.startRestore(activity, analytics, user, repository);
    }
}
