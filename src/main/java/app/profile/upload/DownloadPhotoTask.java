/*
 * Handles pending tasks of type 1 by downloading the measurement photo into a temp file, which
 * DownloadPhotoSuccessListener then decrypts into the final file. The key comes from
 * App.cachedKey, or, when it is null, from FirestoreWebService.getKey through a
 * ProfilePhotoCompleteListener. notifyResult is overridden so the temp file is removed whenever a
 * result is reported. Listeners on the Storage download task update the stored status.
 */
package app.profile.upload;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.cloud.jobs.StorageUtils;
import app.core.Callback;
import app.core.FileUtils;
import app.core.FileUtils2;
import app.datasource.dao.PendingTaskDao;
import app.log.AppLogger;
import app.support.AesFileCipher;
import app.support.StartupLogger;
import app.sync.FirestoreWebService;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * This task will download a Measurement photo.
 * It will download the {@link PendingTask#getUri()} photo from Firebase Storage into
 * a temporary file in the local file system, and then it will decrypt the file.
 */
public class DownloadPhotoTask extends PendingTaskAsyncTask {
    public static final String TAG = DownloadPhotoTask.class.getSimpleName();
    /**
     * Set by downloadPhoto once the temp file exists, and read by notifyResult to delete it.
     */
    public String tempPath;

    public DownloadPhotoTask(WeakReference<Context> contextRef, Callback<Boolean> callback) {
        super(contextRef, callback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleTask(PendingTaskDao dao, PendingTask task) {
        // Other types return false, and the base loop reports them as unsupported.
        if (task.getTaskType() != 1) {
            return false;
        }
        String cachedKey = App.cachedKey;
        // With no cached key, the download waits until getKey answers the listener.
        if (cachedKey == null) {
            // The shared service is created on first use with the current profile id.
            if (FirestoreWebService.instance == null) {
                FirestoreWebService.init(FirebaseFirestore.getInstance(), AppSettings.getCurrentProfileId());
            }
            FirestoreWebService.instance.getKey(new ProfilePhotoCompleteListener(this, task));
        } else {
            // A synchronous exception is logged and reported through the failure listener,
            // labelled with the task's URI string.
            try {
                downloadPhoto(cachedKey, task);
            } catch (Exception e) {
                AppLogger.logThrowable(TAG, e);
                new MeasurementPhotoFailureListener(this, task.getUriStr(), task).onFailure(e);
            }
        }
        return true;
    }

    @Override
    public void notifyResult(int errorCause) {
        // The temp file is deleted before the caller is notified, for success and failure alike.
        // If tempPath is null or empty, because no temp file was created, nothing is deleted.
        if (!TextUtils.isEmpty(tempPath)) {
            FileUtils2.deleteFileByPath(TAG, tempPath);
        }
        super.notifyResult(errorCause);
    }

    public final void downloadPhoto(String cachedKEy, PendingTask task) {
        // The cipher is set up with the given key and handed to the success listener for
        // decryption.
        AesFileCipher decryptor = AesFileCipher.setKey2(cachedKEy);
        String label = "doDownloadMeasurementPhoto";
        AppLogger.logDebug(TAG, label + ":dst:" + task.getUriStr());
        StorageReference measurementPhotoRef = StorageUtils.getMeasurementPhotoRef(
                task.getProfileId(), task.getUri());
        AppLogger.logDebug(TAG, label + ":src:" + measurementPhotoRef.getPath());
        // For example, a URI ending in "a.jpg" gives "a.jpg", so the temp file becomes
        // "a.jpg_tmp".
        String fileName = task.getUri().getLastPathSegment();
        try {
            //save into a temp file first.
            File dst = FileUtils.createFile(fileName + "_tmp");
            // The path is stored before the download starts, so any later notifyResult can remove
            // the file.
            this.tempPath = dst.getPath();
            // getFile streams the remote object into dst and completes asynchronously.
            StorageTask downloadTask = measurementPhotoRef.getFile(dst);
            // Decryption and the final status happen in this listener.
            downloadTask.addOnSuccessListener(new DownloadPhotoSuccessListener(this, fileName, task, dst, decryptor, measurementPhotoRef));
            downloadTask.addOnFailureListener(new MeasurementPhotoFailureListener(this, fileName, task));
            // The progress and paused listeners only log, keyed by file name.
            downloadTask.addOnProgressListener(new DownloadProgressListener(fileName));
            PausedDownloadListener pausedListener = new PausedDownloadListener(fileName);
            downloadTask.addOnPausedListener(pausedListener);
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
            new MeasurementPhotoFailureListener(this, fileName, task).onFailure(e);
        }
    }
}
