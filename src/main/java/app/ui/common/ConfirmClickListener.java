/*
 * Dialog button listener for the confirm button: it logs under the owning activity's log tag,
 * dismisses the clicked dialog through DialogUtils and then reports a result to the callback.
 */
package app.ui.common;

import app.core.Callback;
import app.core.DialogUtils;
import app.dialog.AppDialog;
import app.log.AppLogger;

public final class ConfirmClickListener implements AppDialog.ButtonClickListener {
    public final BaseThemedActivity owner;
    public final Callback callback;

    public ConfirmClickListener(BaseThemedActivity owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(AppDialog sweetDialog) {
        AppLogger.logDebug(this.owner.logTag, "sweetDialog - clicked confirm button");
        DialogUtils.dismissDialogs(sweetDialog);
        // TRUE marks the confirm choice; NeutralClickListener passes null instead.
        this.callback.onComplete(Boolean.TRUE);
    }
}
