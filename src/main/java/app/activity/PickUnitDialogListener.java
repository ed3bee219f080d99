/*
 * When the preceding step reports true, opens a dialog asking which weight unit the imported Excel
 * data uses. Its three buttons are labelled with FormatStrings.unitWeight(0), (1) and (2).
 * PickUnitCallback and ShowPickUnitCallback are passed to the dialog when it is created. A false
 * result does nothing.
 */
package app.activity;

import android.widget.Button;

import app.core.FormatStrings;
import app.common.core.OnCompleteListener;
import app.dialog.AppDialog;
import app.log.AppLogger;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;

public final class PickUnitDialogListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public PickUnitDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean res) {
        final MainActivity activity = this.activity;
        // res is unboxed here, so it must not be null.
        if (res) {
            AppLogger.logDebug(MainActivity.TAG, "showPickUnitDialog()");

            final AppDialog xlsxUnitPickerDialog =
                    activity.createDialogWithButtons(
                            4,
                            R.drawable.xlsx_dialog_which_unit,
                            R.string.import_excel_weight_unit_info,
                            0,
                            0,
                            0,
                            0,
                            new PickUnitCallback(activity),
                            new ShowPickUnitCallback(
                                    activity),
                            true
                    );

            // The first unit label is stored in firstLabel. It is also written straight onto
            // firstButton, but only when that button is non-null.
            final String measurementUnit1 = FormatStrings.unitWeight(0);
            xlsxUnitPickerDialog.firstLabel = measurementUnit1;
            final Button firstButton = xlsxUnitPickerDialog.firstButton;
            if (firstButton != null) {
                firstButton.setText(measurementUnit1);
            }

            // Units 1 and 2 go on the cancel and neutral buttons. The three unit choices therefore
            // map to the first, cancel and neutral buttons in that order.
            final String measurementUnit2 = FormatStrings.unitWeight(1);
            xlsxUnitPickerDialog.setCancelButton(measurementUnit2);
            final String measurementUnit3 = FormatStrings.unitWeight(2);
            xlsxUnitPickerDialog.setNeutralButton(measurementUnit3);

            activity.showCustomDialog(xlsxUnitPickerDialog);
        }
    }
}
