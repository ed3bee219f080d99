/*
 * Negative-button handler: it tells the listener found by findListener, if there is one, that the
 * picker was cancelled, then dismisses the dialog.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class PickerCancelListener implements DialogInterface.OnClickListener {
    public final NumberPickerDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final NumberPickerDialog dialog = this.dialog;
        final NumberPickerListener listener = dialog.findListener();
        if (listener != null) {
            listener.onCancelAction(dialog);
        }
        // Dismissal happens whether or not a listener exists, because the dialog is not
        // cancelable.
        dialog.dismiss();
    }

    public PickerCancelListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }
}
