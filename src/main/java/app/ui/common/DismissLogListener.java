/*
 * Dismiss listener attached to every dialog built by createDialogWithButtons; it only writes a
 * debug log under the owning activity's logTag.
 */
package app.ui.common;

import android.content.DialogInterface;

import app.log.AppLogger;

public final class DismissLogListener implements DialogInterface.OnDismissListener {
    public final BaseThemedActivity activity;

    public DismissLogListener(BaseThemedActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppLogger.logDebug(this.activity.logTag, "sweetDialog - dismissed");
    }
}
