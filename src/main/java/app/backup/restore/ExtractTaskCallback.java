/*
 * Listens to the zip extraction task. Progress updates rewrite the loading message. A successful
 * result hands the extracted folder to the repository's importDb, chaining ImportBackupCallback
 * into ImportResultCallback, which in turn reports to the caller's callback. A failed result
 * dismisses the loading message and shows an error dialog that is given the same callback. Beyond
 * the first log line, onResult does nothing once the activity is no longer alive.
 */
package app.backup.restore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.valvino.bodydiary.R;

import app.async.ResultListener;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.backup.viewmodel.ImportBackupCallback;
import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.ui.common.BaseThemedActivity;

import java.lang.ref.WeakReference;

/**
 * Receives progress updates and the final result of the zip extraction. On success, imports
 * the extracted files through the repository; on failure, shows an error dialog.
 */
public class ExtractTaskCallback implements ResultListener {
    private final ZipImportController owner;
    private final MeasurementListViewModel config;
    private final Callback callback; // Overall completion signal

    public ExtractTaskCallback(ZipImportController owner, MeasurementListViewModel config, Callback callback) {
        this.owner = owner;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress, int max) {
        AppLogger.logDebug(owner.logTag, "onProgressUpdate() extractTask " + progress + "/" + max);
        // Example: progress 3 with max 10 shows the extracting label followed by " 3/10".
        ZipImportController.setLoadingMessage(owner, ZipImportController.resolveString(owner, R.string.extracting_backup) + " " + progress + "/" + max);
    }

    @Override
    public void onResult(Result2 src) {
        AppLogger.logDebug(owner.logTag, "onComplete() extractTask");
        if (owner.isActivityAlive()) {
            if (src.success) {
                // On success the result data is the DocumentFile folder that holds the extracted
                // files.
                DocumentFile folder = (DocumentFile) src.data;
                AppLogger.logDebug(owner.logTag, "importExtractedZipFiles()");
                ImportResultCallback importCallback = new ImportResultCallback(owner, callback);
                String tag = owner.logTag;
                Application application = owner.getActivity().getApplication();
                BaseThemedActivity activity = owner.getActivity();
                // Held while reading the repository and starting the import, so other code
                // synchronizing on the same view model does not interleave.
                synchronized (config) {
                    SyncListener repository = config.repository;
                    // The activity itself, not the application context, is held weakly for the
                    // import.
                    WeakReference<Context> activityRef = new WeakReference<>(activity);
                    ImportBackupCallback backupCallback = new ImportBackupCallback(config, tag, application, importCallback, true, folder);
                    ((RepositoryImpl) repository).importDb(tag, activityRef, folder, backupCallback);
                }
            } else {
                ZipImportController.dismissLoading3(owner);
                Activity activity = owner.getActivity();
                String errorKey = ZipExtractTask.ERROR_FILE_NOT_FOUND;
                // The message "ERROR_FILE_NOT_FOUND" is replaced by the localized file-not-found
                // text. Any other non-empty message is shown as is, and a null or empty one
                // becomes an empty string.
                String title = "ERROR_FILE_NOT_FOUND".equals(src.msg) ? activity.getString(R.string.error_file_not_found)
                        : TextUtils.isEmpty(src.msg) ? "" : src.msg;
                // The title gets a trailing period, and the caller's callback goes to the error
                // dialog so the overall completion is still reached from there.
                owner.showError2(ZipImportController.resolveString(owner, R.string.error_restoring_backup) + ".", title, this.callback);
            }
        }
    }
}
