/*
 * Wraps the listener of a backup import. Progress passes straight through; on the result, the view
 * model's repository is refreshed first, the result is forwarded, and the DocumentFile is deleted
 * when refreshNeeded is set.
 */
package app.backup.viewmodel;

import android.app.Application;

import app.async.ParamsListener;
import app.async.TaskParams;
import app.log.AppLogger;

/**
 * Import completion handler that refreshes the repository, forwards the result and, when asked,
 * deletes the given folder.
 */
public class ImportBackupCallback implements ParamsListener {

    public final MeasurementListViewModel viewModel;
    public final String key;
    public final Application application;
    public final ParamsListener callback;
    public final boolean refreshNeeded;
    public final androidx.documentfile.provider.DocumentFile dialog;

    public ImportBackupCallback(MeasurementListViewModel viewModel, String key, Application application, ParamsListener callback, boolean refreshNeeded, androidx.documentfile.provider.DocumentFile dialog) {
        this.viewModel = viewModel;
        this.key = key;
        this.application = application;
        this.callback = callback;
        this.refreshNeeded = refreshNeeded;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int status, int max) {
        // Progress is not filtered; status and max reach the wrapped listener unchanged.
        callback.onProgress(status, max);
    }

    @Override
    public void onResult(TaskParams result) {
        AppLogger.logInfo(MeasurementListViewModel.TAG, "importBackup COMPLETED");

        // refresh the repository before passing the result on
        viewModel.refreshRepository(key, application);

        // Forwarding after the refresh means the receiver sees the view model with profileId reset
        // to -1 and measurements cleared, so its next getMeasurements call reloads.
        callback.onResult(result);

        AppLogger.logDebug(key, "handle situation in which db file is found and 1 or more photos are not found");
        if (refreshNeeded) {
            dialog.delete();
        }
    }

}
