/*
 * Base activity that renders a source view into an image file and shares that file.
 * createImageFile shows a progress dialog and runs ViewSnapshotTask in the background on the
 * subclass's getSourceView, along with the app version code, and hands the result to
 * ImageFileCallback2 with the caller's callback. shareImage turns imageUri into a FileProvider
 * content URI and opens a share chooser. onDestroy deletes the file at imageUri.
 */
package app.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;

import java.io.File;

import app.export.ViewSnapshotTask;
import app.core.Callback;
import app.core.VersionUtils;
import app.task.base.CallbackTask;
import app.dialog.AppDialog;
import app.log.AppLogger;
import com.valvino.survey.AsyncTaskUtils;

import static app.support.StartupLogger.logStartupInfo;
import static app.core.FileUtils2.deleteFileByPath;
import static app.log.AppLogger.crashlyticsEnabled;
import static app.log.AppLogger.logDebug;
import static app.log.AppLogger.logErrorWithException;
import static app.log.AppLogger.logInfo;
import static app.log.AppLogger.sendReports;

public abstract class ImageShareActivity extends MeasurementActivityBase {

    /**
     * Path of the exported image; shareImage needs it to be set, and onDestroy deletes that file.
     */
    public Uri imageUri;
    /**
     * Dialog shown while the snapshot task runs.
     */
    public AppDialog progressDialog;

    public abstract View getSourceView();

    public void shareImage() {
        // When skipIfTestLab returns true, nothing is shared.
        if (!App.skipIfTestLab(getTag(), "onImageFileCreated")) {
            logDebug(getTag(), "onImageFileCreated()");
            // The authority is the package name plus .fileprovider (a package x.y gives
            // x.y.fileprovider) and must match a FileProvider the app declares. A null imageUri
            // throws here.
            Uri exportedUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", new File(imageUri.getPath()));
            logDebug(getTag(), "exportedUri " + exportedUri.getPath());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, exportedUri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }

    public void createImageFile(Callback<Uri> callback) {
        logInfo(getTag(), "startImageFileCreation");

        View sourceView = getSourceView();
        // With no source view, no task runs and the callback is never called; the problem is
        // reported only when Crashlytics is enabled.
        if (sourceView == null) {
            String message = "getBitmapSourceView is null for " + getTag();
            if (crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(new RuntimeException(message));
                logStartupInfo();
                sendReports(getTag());
            }

        } else {
            progressDialog = createInfoDialog(R.string.creating_image_file, 0, true);
            progressDialog.show();

            final CallbackTask<ViewSnapshotTask.ViewBitmap, Void, Uri> exportTask = new ViewSnapshotTask();

            // The version code goes to the task as text, so 42 becomes "42".
            final int currentVersionCode = VersionUtils.getVersionCode(this);
            exportTask.param = new ViewSnapshotTask.ViewBitmap(String.valueOf(currentVersionCode), sourceView);
            exportTask.addCompleteCallback(new ImageFileCallback2(this, callback));
            AsyncTaskUtils.execute(exportTask);
        }
    }

    @Override
    public void onDestroy() {
        // The file is deleted before super.onDestroy; a failed delete is only logged, so teardown
        // still finishes.
        if (imageUri != null) {
            try {
                deleteFileByPath(getTag(), imageUri.getPath());
            } catch (Exception e) {
                logErrorWithException(getTag(), "Filed to delete picComparison file", e);
            }
        }

        super.onDestroy();
    }
}
