package app.ui.dialog;

/**
 * Confirm and cancel results, looked up on the activity before the parent fragment.
 */
public interface NumberPickerListener {
  /**
   * @param pickerDialog the dialog
   * @param value        value
   */
  void onConfirmAction(NumberPickerDialog pickerDialog, String value);

  /**
   * @param pickerDialog the dialog
   */
  void onCancelAction(NumberPickerDialog pickerDialog);
}
