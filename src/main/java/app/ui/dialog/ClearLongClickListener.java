/*
 * Long-press handler for the backspace key: it passes null to updateInput, which clears the whole
 * value, and returns true so the press is consumed.
 */
package app.ui.dialog;

import android.view.View;

public class ClearLongClickListener implements View.OnLongClickListener {
    public final NumberPickerDialog dialog;

    public ClearLongClickListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(View v) {
        dialog.updateInput(null);
        return true;
    }
}
