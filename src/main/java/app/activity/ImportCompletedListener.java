/*
 * Handles completion of an Excel import. It increments the persisted import counter and then shows
 * a confirmation dialog with the success message and a close button.
 */
package app.activity;

import app.common.core.OnCompleteListener;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.support.PrefHelper;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;

public final class ImportCompletedListener implements OnCompleteListener<Integer> {
    public final MainActivity activity;

    public ImportCompletedListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Integer res) {
        final MainActivity activity = this.activity;
        final String TAG = MainActivity.TAG;
        AppLogger.logDebug(TAG, "onComplete() res: " + res);
        AppLogger.logDebug(TAG, "showImportCompletedDialog()");

        // increment import counter
        PrefHelper.increment2("com.valvino.bodydiary.IMPORT_FROM_EXCEL_COUNT");

        // Only the message and the close label are supplied; the remaining slots are 0 or null.
        // The import result res is only logged and does not change the dialog.
        final AppDialog dialog = activity.createConfirmDialog(
                2,
                0,
                R.string.data_successfully_imported,
                0,
                R.string.close,
                null);

        activity.showCustomDialog(dialog);
    }
}
