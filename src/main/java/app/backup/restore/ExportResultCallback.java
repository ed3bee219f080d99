package app.backup.restore;

import com.valvino.bodydiary.R;

import app.analytics.FirebaseEvents;
import app.async.ResultListener;
import app.core.DialogUtils;
import app.core.Result2;
import app.dialog.AppDialog;
import app.log.AppLogger;

import java.util.List;

/**
 * Receives progress and the final result of the export.
 *
 * On success, shows a "Send via Email" dialog for the files that were created.
 * On failure shows an error dialog with the failure message.
 */
public class ExportResultCallback implements ResultListener {
    private final ZipImportController owner;

    public ExportResultCallback(ZipImportController owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress, int max) {
        // Progress is ignored after the activity is gone.
        if (owner.isActivityAlive()) {
            AppLogger.logDebug(owner.logTag, "ImportExportDataCallback - onProgressUpdate: " + progress + "/" + max);

            ZipImportController.setLoadingMessage(owner, ZipImportController.resolveString(owner, R.string.export_verb) + " " + progress + "/" + max);
        }
    }

    @Override
    public void onResult(Result2 src) {
        if (owner.isActivityAlive()) {
            AppLogger.logInfo(owner.logTag, "onComplete success: " + src.success);
            FirebaseEvents.logEvent2(owner.logTag, owner.analytics, "export_backup_file");

            // The loading dialog is dismissed on both outcomes before another dialog appears.
            ZipImportController.dismissLoading3(owner);
            if (src.success) {
                // Export succeeded: offer the user a "Send via Email" dialog for the created files
                List value = (List) src.data;
                AppDialog dialog = owner.getActivity().createDialogWithCallback(2, 0, R.string.data_successfully_exported, 0, R.string.send_via_email, 0, new SendBackupEmailCallback(owner, value));
                // Cancelling still dismisses dialogs and clears the screen name, like the positive
                // path.
                dialog.setOnCancelListener(new ResetOnCancelListener(owner));

                owner.dismissDialogs();
                owner.currentDialog = dialog;
                DialogUtils.showDialog(owner.getActivity(), dialog);
            } else {
                // Export failed
                owner.showError2(ZipImportController.resolveString(owner, R.string.error), src.msg, null);
            }
        }
    }
}
