package app.backup.restore;

import com.valvino.bodydiary.R;

import app.analytics.FirebaseEvents;
import app.async.ParamsListener;
import app.async.TaskParams;
import app.core.Callback;
import app.core.DialogUtils;
import app.dialog.AppDialog;
import app.log.AppLogger;

/**
 * Callback from the import of the extracted backup, the final callback when importing data
 * from device finished. On success shows a success dialog, on failure an error dialog with
 * the failure message.
 */
public class ImportResultCallback implements ParamsListener {
    private final ZipImportController owner;
    private final Callback callback; // Forwarded to the success or error dialog

    public ImportResultCallback(ZipImportController owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress, int max) {
        AppLogger.logDebug(owner.logTag, "ImportExportDataCallback - onProgressUpdate: " + progress + "/" + max);

        // Shows a message like "Import 3/10".
        ZipImportController.setLoadingMessage(owner, ZipImportController.resolveString(owner, R.string.import_verb) + " " + progress + "/" + max);
    }

    @Override
    public void onResult(TaskParams src) {
        // When the activity is gone, nothing is shown and the callback never fires.
        if (owner.isActivityAlive()) {
            FirebaseEvents.logEvent2(owner.logTag, owner.analytics, "import_backup_file");

            // flag signals success; on failure, name carries the error text shown.
            if (src.flag) {
                ZipImportController.dismissLoading3(owner);
                String title = ZipImportController.resolveString(owner, R.string.data_successfully_imported);
                AppLogger.logDebug(owner.logTag, "showSuccess() title: " + title);
                // ImportFinishCallback dismisses dialogs and clears the screen once the user
                // closes this dialog.
                AppDialog dialog = owner.getActivity().createDialogWithCallback(2, 0, 0, 0, R.string.close, 0, new ImportFinishCallback(owner, callback));
                dialog.title = title;
                if (dialog.titleView != null && title != null)
                    dialog.titleView.setText(title);

                // Earlier dialogs are dismissed before currentDialog is replaced, so only the new
                // one is tracked.
                owner.dismissDialogs();
                owner.currentDialog = dialog;
                DialogUtils.showDialog(owner.getActivity(), dialog);
            } else {
                ZipImportController.dismissLoading3(owner);
                owner.showError2(ZipImportController.resolveString(owner, R.string.error), src.name, this.callback);
            }//end if success import
        }//end is activity alive
    }
}
