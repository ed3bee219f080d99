package app.ui.dialog;

/**
 * Its result replaces the dialog value after every key press.
 */
public interface ProfileLoadListener {
    String formatValue(NumberPickerDialog dialog, String value);
}
