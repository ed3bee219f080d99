/*
 * Reacts to the Excel import parse result. On success, an empty list shows a nothing-to-import
 * error and a non-empty list leads to the import confirmation, which includes the row count. On
 * failure, the parser's error text is shown in a dialog whose buttons depend on whether any rows
 * were still parsed.
 */
package app.activity;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.util.StringHelper;
import app.dialog.AppDialog;

import java.util.List;

public final class ExcelParseCallback implements Callback {
    public final MainActivity activity;

    public ExcelParseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        Result2 parseResult = (Result2) result;
        if (parseResult.success) {
            // Both branches expect data to be a non-null List, because size() is called on it
            // without a check.
            List data = (List) parseResult.data;
            AppLogger.logDebug(MainActivity.TAG,
                    StringHelper.newBuilderStr("onExcelParsedSuccessfully() data.size(): ").append(data.size()).toString());
            if (data.size() == 0) {
                activity.showErrorDialog(R.string.ops_nothing_to_import,
                        R.string.please_check_your_file, null);
            } else {
                activity.showImportConfirmDialog(activity.getString(R.string.excel_parsing_success) + "\n"
                        + activity.getString(R.string.measurements_found) + ": " + data.size() + "\n\n",
                        data);
            }
        } else {
            String errors = parseResult.msg;
            List data = (List) parseResult.data;
            AppLogger.logAtLevel(3, MainActivity.TAG,
                    StringHelper.newBuilderStr("onExcelParsedWithErrors() data.size(): ").append(data.size()).toString());
            // With rows present, for example 5, the buttons are continue-to-import and close; with
            // 0 rows the first button is close and the second label id is 0.
            AppDialog dialog = activity.createDialogWithCallback(3, 0, R.string.check_errors, 0,
                    data.size() > 0 ? R.string.continue_to_import : R.string.close,
                    data.size() > 0 ? R.string.close : 0, new MeasurementsExportListener(activity, data));
            // The text is set after creation because the dialog was built with message id 0 and
            // the errors are a runtime string.
            dialog.setMessage(errors);
            activity.showCustomDialog(dialog);
        }
    }
}
