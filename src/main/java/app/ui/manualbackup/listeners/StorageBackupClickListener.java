/*
 * Starts an import from device storage. On platforms with runtime permissions it first checks that
 * the storage permission is held. When the permission is missing, the click sets a preference flag
 * and posts a permission request on the EventBus instead of importing.
 */
package app.ui.manualbackup.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.manualbackup.ExportImportActivity;
import com.valvino.permissions.Permission;

import app.toolkit.core.SdkUtils;
import com.pixplicity.easyprefs.library.Prefs;
import app.events.RequestPermissionEvent;
import app.log.AppLogger;
import app.permissions.PermissionsUtils;

public final class StorageBackupClickListener implements View.OnClickListener {

    public final ExportImportActivity activity;

    public StorageBackupClickListener(ExportImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Requests the storage permission first if it is missing.
        if (SdkUtils.hasRuntimePermissions()) {
            Permission permission = Permission.STORAGE;
            if (!PermissionsUtils.isPermissionGranted(activity, permission)) {
                // Stores a flag marking that a device restore was asked for, before the permission
                // request is posted. The import itself does not start on this path.
                Prefs.putBoolean("com.valvino.bodydiary.RESTORE_FROM_DEVICE", true);
                AppLogger.logDebug(ExportImportActivity.logTag4, "requestPermission() STORAGE");
                org.greenrobot.eventbus.EventBus.getDefault().post(new RequestPermissionEvent(permission));
                return;
            }
        }
        // Reached when runtime permissions do not apply or storage access is already granted.
        activity.startImportFromDevice2();
    }
}
