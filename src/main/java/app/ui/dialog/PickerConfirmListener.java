/*
 * Positive-button handler: it passes the dialog's current value to the listener found by
 * findListener, if there is one, then dismisses the dialog.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class PickerConfirmListener implements DialogInterface.OnClickListener {
    public final NumberPickerDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final NumberPickerDialog dialog = this.dialog;
        final NumberPickerListener listener = dialog.findListener();
        if (listener != null) {
            // Sends value as held by the dialog, already passed through any formatInput rewrite.
            listener.onConfirmAction(dialog, dialog.value);
        }
        // The dialog is dismissed even when no listener is found, so in that case the value is
        // dropped.
        dialog.dismiss();
    }

    public PickerConfirmListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }
}
