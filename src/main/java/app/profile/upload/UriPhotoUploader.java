/*
 * Processes pending tasks of type 0 by passing a measurement photo through AesFileCipher.encrypt2
 * into a temporary file and uploading that file to Firebase Storage. handleTask takes the key from
 * App.cachedKey or asks FirestoreWebService for it asynchronously with a TextUrlCompleteListener.
 * uploadUriPhoto writes the cipher output and starts the upload only if that step succeeded,
 * chaining a continuation whose outcome listeners run on the main thread. An unreadable source
 * ends the task with code 0 instead of an upload. notifyResult deletes the temporary file through
 * fileUri and reports any deletion error to crash reporting.
 */
package app.profile.upload;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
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
import app.util.StringHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class UriPhotoUploader extends PendingTaskAsyncTask {

    public static final String TAG = UriPhotoUploader.class.getSimpleName();

    /**
     * Set before the source is opened, so even a failed write leaves a URI that notifyResult uses
     * to delete the temporary file.
     */
    public Uri fileUri;

    public UriPhotoUploader(WeakReference<Context> contextWR, Callback<Boolean> callback) {
        super(contextWR, callback);

    }


    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleTask(PendingTaskDao taskDao, PendingTask task) {
        // Returning false declines tasks of any other type.
        if (task.getTaskType() != 0) {
            return false;
        }

        // A missing cached key triggers an asynchronous lookup; true is returned immediately
        // either way.
        String currentKey = App.cachedKey;
        if (currentKey == null) {
            if (FirestoreWebService.instance == null) {
                FirestoreWebService.init(FirebaseFirestore.getInstance(), AppSettings.getCurrentProfileId());
            }
            FirestoreWebService.instance.getKey(new TextUrlCompleteListener(this, task));
        } else {
            try {
                uploadUriPhoto(currentKey, task);
            } catch (Exception e) {
                AppLogger.logThrowable(TAG, e);
            }
        }

        return true;
    }


    @Override
    public void notifyResult(int result) {
        if (fileUri != null) {
            // Deletion errors are caught so that super.notifyResult still runs.
            try {
                FileUtils2.deleteFileByUri(TAG, fileUri, getContext().getContentResolver());
            } catch (Exception e) {
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(TAG);
                }
            }
        }

        super.notifyResult(result);
    }


    public final void uploadUriPhoto(String currentKey, PendingTask task) {
        AesFileCipher aesCipher = AesFileCipher.setKey2(currentKey);

        AppLogger.logDebug(TAG, StringHelper.newBuilderTwo("uploadFromUri", ":src:").append(task.getUriStr()).toString());

        final StorageReference photoRef = StorageUtils.getMeasurementPhotoRef(task.getProfileId(), task.getUri());

        AppLogger.logDebug(TAG, StringHelper.newBuilderTwo("uploadFromUri", ":dst:").append(photoRef.getPath()).toString());

        File tmpFile;
        try {
            String uriStr = task.getUriStr();
            // The name is the last URI segment plus "_tmp", e.g. ".../images/42" gives "42_tmp";
            // if the file can't be created, code 3 is reported.
            tmpFile = FileUtils.createFile(uriStr.substring(uriStr.lastIndexOf('/') + 1) + "_tmp");
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            notifyResult(3);
            return;
        }

        boolean ok;
        FileOutputStream os = null;
        InputStream source = null;
        try {

            os = new FileOutputStream(tmpFile);
            // getUriForFile throws if no FileProvider with this authority is declared for the
            // package, and that exception lands in the generic catch below.
            fileUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", tmpFile);
            source = getContext().getContentResolver().openInputStream(task.getUri());
            aesCipher.encrypt2(task.getUriStr(), source, os);
            ok = true;
        } catch (FileNotFoundException e) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, e.getMessage());
            ok = false;
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            ok = false;
        } finally {
            // Streams are flushed and closed whatever the outcome; errors here are logged and
            // don't change ok.
            if (os != null) {
                try {
                    os.flush();
                } catch (IOException e) {
                    AppLogger.logThrowable(TAG, e);
                }
                try {
                    os.close();
                } catch (IOException e) {
                    AppLogger.logThrowable(TAG, e);
                }
            }
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    AppLogger.logThrowable(TAG, e);
                }
            }
        }


        if (ok) {
            // fileUri points at the temporary file holding the encrypt2 output, so that file, not
            // the original photo, is what gets uploaded.
            final StorageTask uploadTask = photoRef.putFile(fileUri);
            uploadTask.addOnProgressListener(new PhotoUploadProgressListener(task));
            Task uriTask = uploadTask.continueWithTask(new PhotoUploadUrlContinuation("uploadFromUri", photoRef));

            uriTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TextDownloadUriSuccessListener(this, "uploadFromUri", task));
            uriTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new TextUploadFailureListener(this, "uploadFromUri", task));
            uriTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new TextUploadCanceledListener(this, "uploadFromUri", task));
        } else {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "SKIPPING photo upload because file not found or encryption failed. " +
                    "Maybe the photo has been deleted in the meanwhile, so nothing else to do here.");
            // Result 0 is reported here, rather than the code 3 used when the temporary file can't
            // be created.
            notifyResult(0);
        }

    }
}
