/*
 * Optional host hook whose returned string replaces the dialog value after each key press.
 */
package app.ui.dialog;

public interface ProfileLoadListener {
    String formatInput(NumberPickerDialog dialog, String value);
}
