/*
 * Hooks that updateInput finds on the host activity or parent fragment; it calls onBeforeInput,
 * then onInputApplied, and onValueChanged after any formatInput rewrite.
 */
package app.ui.dialog;

public interface PickerCallback {

    void onValueChanged(NumberPickerDialog dialog, String newValue);

    void onInputApplied(NumberPickerDialog dialog,
                        String oldValue, String newValue, String input);

    void onBeforeInput(NumberPickerDialog dialog,
                       String oldValue,
                       String input);
}
