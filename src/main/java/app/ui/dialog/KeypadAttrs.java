/*
 * Attribute table that NumberPickerDialog reads through obtainStyledAttributes; each entry's
 * position is the index the dialog passes to getColor.
 */
package app.ui.dialog;

public final class KeypadAttrs {
    public static final int[]
      PICKER_ATTRS =
      {
          /*0*/ 2130969302,
          /*1*/ 2130969303,
          /*2*/ 2130969304,
          /*3*/ 2130969305,
          /*4*/ 2130969306,
          /*5*/ 2130969307,
          /*6*/ 2130969308
      };
}
