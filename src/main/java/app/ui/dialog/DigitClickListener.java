/*
 * Keypad tap handler that appends the tapped key's label to the dialog value through updateInput.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

public class DigitClickListener implements View.OnClickListener {
    public final NumberPickerDialog dialog;

    public DigitClickListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Views that are not text views carry no label, so taps on them are ignored.
        if (!(v instanceof TextView))
            return;

        // A key whose text is empty would reach updateInput as a backspace, since updateInput
        // treats an empty input as a delete.
        final String input = ((TextView) v).getText().toString();
        dialog.updateInput(input);
    }
}
