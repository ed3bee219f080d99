package app.backup.restore;

import android.content.DialogInterface;

/**
 * Dismisses the dialogs and clears the screen name when the export-success dialog is cancelled.
 */
public final class ResetOnCancelListener implements DialogInterface.OnCancelListener {
    private final ZipImportController owner;

    public ResetOnCancelListener(ZipImportController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling is handled the same as the end of the email callback, without sending.
        this.owner.dismissDialogs();
        this.owner.clearScreenName();
    }
}
