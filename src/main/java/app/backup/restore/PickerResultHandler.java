/*
 * Receives the result of the system document picker and turns it into a DocumentFile. The same
 * handler serves both the export folder picker and the import zip picker. The controller's
 * pickerPending flag tells them apart: true means a folder tree with read and write grants, false
 * means a single file. A resulting document goes to zipCallback as a successful Result2. A missing
 * document, a missing zipCallback or any exception shows an error dialog whose answer reports
 * failure to zipCallback.
 */
package app.backup.restore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;

import com.valvino.bodydiary.R;

import app.core.Result2;
import app.core.ScreenTracker;
import app.log.AppLogger;
import app.support.StartupLogger;

import java.io.File;

/**
 * Process result when user selected a file from picker
 */
public final class PickerResultHandler implements ActivityResultCallback {
    private final ZipImportController owner;

    public PickerResultHandler(ZipImportController owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object src) {
        ActivityResult result = (ActivityResult) src;
        AppLogger.logDebug(this.owner.logTag, "processPickerResult()");
        this.owner.setScreenName();

        try {
            DocumentFile doc = null;
            // A cancelled picker, or a result with no URI, leaves doc null and leads to the error
            // dialog below.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent returnIntent = result.getData();
                // A RESULT_OK without intent data throws here and is handled by the catch block.
                Uri uri = returnIntent.getData();
                AppLogger.logDebug(this.owner.logTag, "processPickerResult() uri: " + uri);
                if (uri != null) {
                    if (this.owner.pickerPending) {

                        // The tree URI permission is also taken as persistable with read and write
                        // flags, so the chosen folder stays writable for the backup.
                        this.owner.activityRef.get().grantUriPermission(this.owner.activityRef.get().getPackageName(),
                                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                        this.owner.activityRef.get().getContentResolver().takePersistableUriPermission(uri,
                                takeFlags);
                        Context context = this.owner.activityRef.get();
                        doc = DocumentFile.fromTreeUri(context, uri);
                    } else {
                        if (ScreenTracker.isAndroidNougat()) {
                            // Treat the uri path as a plain file path
                            File file = new File(uri.getPath());
                            doc = DocumentFile.fromFile(file);
                        } else {
                            Context context = this.owner.activityRef.get();
                            doc = DocumentFile.fromSingleUri(context, uri);
                        }
                    }
                }
            }//end if RESULT_OK

            if (doc == null) {
                AppLogger.logDebug(this.owner.logTag, "processPickerResult() doc is NULL");
                // The message names a missing folder when pickerPending is true and a failed file
                // selection otherwise. ImportFailureCallback turns the dialog's answer into a
                // failed Result2 for zipCallback.
                this.owner.showErrorRes(R.string.error, this.owner.pickerPending ? R.string.no_folder_selected : R.string.error_selecting_backup_file, new ImportFailureCallback(this.owner));

            } else {
                if (this.owner.zipCallback != null) {
                    AppLogger.logDebug(this.owner.logTag, "processPickerResult() doc: " + doc);
                    // Success with no message and the document as data, which is the shape
                    // ExportStartCallback and the zip import callbacks cast to.
                    this.owner.zipCallback.onComplete(new Result2<>(true, null, doc));

                } else {
                    AppLogger.logAtLevel(3, this.owner.logTag, "processPickerResult() doc: " + doc);
                    // This should never happen
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(new RuntimeException("This should never happen, processPickerResult doc !=null but onCompletionListener is NULL"));
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(this.owner.logTag);
                    }
                    this.owner.showErrorRes(R.string.ops_something_went_wrong, -1, new ImportAbortCallback(this.owner));

                }//end if listener != null
            }//end if doc != null
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(this.owner.logTag);
            }
            // Every exception on this path ends here, including a cleared activity reference or a
            // permission failure. Its message becomes the dialog text, and the answer reports
            // failure to zipCallback.
            this.owner.showError2(this.owner.getString3(R.string.error), e.getMessage(), new ExportAbortCallback(this.owner));
        }
    }

}
