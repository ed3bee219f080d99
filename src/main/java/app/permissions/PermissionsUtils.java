/*
 * Drives the runtime permission flow for Permission values. requestPermission either asks the
 * system using the permission's own request code or, if it is already granted, reports success to
 * the listener immediately. The activity's result callback must then pass its arguments to
 * handleRequestResult, which maps the request code back to a Permission and reports granted or
 * denied.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvino.permissions.Permission;

import app.log.AppLogger;

public class PermissionsUtils {
    public static final String logTag = "b";

    public static void requestPermission(Activity activity, PermissionResultListener listener, Permission permission) {
        if (!isPermissionGranted(activity, permission)) {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{permission.getName()},
                    permission.getRequestCode()
            );
        } else {
            // On this immediate path the listener's boolean return value is discarded.
            listener.onPermissionResult(permission, true);
        }
    }

    public static boolean isPermissionGranted(Context context, Permission permission) {
        return ContextCompat.checkSelfPermission(context, permission.getName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Scans every Permission value; if several share a request code, the last match wins. Only
     * grantResults[0] is checked, because each request names a single permission, and an empty
     * array (a cancelled request) counts as denied.
     */
    public static boolean handleRequestResult(PermissionResultListener listener, int requestCode, String[] permissions, int[] grantResults) {
        Permission permission = null;
        for (Permission permissionIterator : Permission.values()) {
            if (permissionIterator.getRequestCode() == requestCode) {
                permission = permissionIterator;
            }
        }

        if (permission != null) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logDebug(logTag, permission.getName() + " granted");
                return listener.onPermissionResult(permission, true);
            } else {
                AppLogger.logError(logTag, permission.getName() + " denied");
                return listener.onPermissionResult(permission, false);
            }
        }
        
        // Unmatched codes are handed to onRequestResult unchanged, and the method returns false.
        AppLogger.logWarning(logTag, "Permission request code not handled in the PermissionsUtils: " + requestCode);
        listener.onRequestResult(requestCode, permissions, grantResults);
        return false;
    }
}
