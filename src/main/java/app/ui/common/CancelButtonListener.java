/*
 * Cancel button handler for dialogs built by BaseThemedActivity. It logs under the activity's tag,
 * dismisses the dialog and then reports false to the callback, so the callback runs after the
 * dialog is closed.
 */
package app.ui.common;

import app.core.Callback;
import app.core.DialogUtils;
import app.dialog.AppDialog;
import app.log.AppLogger;

public final class CancelButtonListener implements AppDialog.ButtonClickListener {
    public final BaseThemedActivity activity;
    public final Callback callback;

    public CancelButtonListener(BaseThemedActivity activity2, Callback callback2) {
        this.activity = activity2;
        this.callback = callback2;
    }

    @Override
    public final void onClick(AppDialog appDialog) {
        AppLogger.logDebug(this.activity.logTag, "sweetDialog - clicked cancel button");
        DialogUtils.dismissDialogs(appDialog);
        this.callback.onComplete(Boolean.FALSE);
    }
}
