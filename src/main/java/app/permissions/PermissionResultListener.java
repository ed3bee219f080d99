/*
 * Receives one matched permission's outcome, or the raw result for an unknown request code.
 */
package app.permissions;

import com.valvino.permissions.Permission;

public interface PermissionResultListener {
    boolean onPermissionResult(Permission permission, boolean granted);
    void onRequestResult(int requestCode, String[] permissions, int[] grantResults);
}
