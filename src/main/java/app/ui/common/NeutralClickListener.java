/*
 * Dialog button listener for the neutral button: it logs under the owning activity's log tag,
 * dismisses the clicked dialog through DialogUtils and then completes the callback.
 */
package app.ui.common;

import app.core.Callback;
import app.core.DialogUtils;
import app.dialog.AppDialog;
import app.log.AppLogger;

public final class NeutralClickListener implements AppDialog.ButtonClickListener {
    public final BaseThemedActivity owner;
    public final Callback callback;

    public NeutralClickListener(BaseThemedActivity owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(AppDialog sweetDialog) {
        AppLogger.logDebug(this.owner.logTag, "sweetDialog - clicked neutral button");
        DialogUtils.dismissDialogs(sweetDialog);
        // Null marks the neutral choice, as distinct from the TRUE that ConfirmClickListener
        // passes, so callbacks must handle a null result.
        this.callback.onComplete(null);
    }
}
