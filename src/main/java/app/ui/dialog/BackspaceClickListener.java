/*
 * Backspace tap handler: it passes an empty string to the dialog's updateInput, which removes the
 * last character of the value.
 */
package app.ui.dialog;

import android.view.View;

public class BackspaceClickListener implements View.OnClickListener {
    public final NumberPickerDialog dialog;

    public BackspaceClickListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.updateInput("");
    }
}
