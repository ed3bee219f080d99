/*
 * Processes pending tasks of type 4 by passing a local profile photo through
 * AesFileCipher.encrypt2 into a temporary file and uploading that file to Firebase Storage.
 * handleTask takes the key from App.cachedKey or, if it is absent, requests it asynchronously
 * through FirestoreWebService with a DownloadUrlCallback. uploadProfilePhoto writes the cipher
 * output, exposes it through a FileProvider URI, starts the upload and chains a continuation whose
 * success, failure and cancellation listeners run on the main thread. notifyResult deletes the
 * uploaded copy through that URI before passing the result on.
 */
package app.profile.upload;

import android.content.Context;
import android.net.Uri;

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
import app.sync.FirestoreWebService;
import app.util.StringHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ProfilePhotoUploader extends PendingTaskAsyncTask {

    public static final String TAG = ProfilePhotoUploader.class.getSimpleName();

    /**
     * Content URI of the temporary cipher-output file. It is assigned only after encrypt2 returns,
     * and notifyResult uses it to delete that file.
     */
    public Uri fileUri;

    public ProfilePhotoUploader(WeakReference<Context> contextWR, Callback<Boolean> callback) {
        super(contextWR, callback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleTask(PendingTaskDao taskDao, PendingTask task) {
        // Tasks of other types are declined by returning false.
        if (task.getTaskType() != 4) {
            return false;
        }

        // Without a cached key, the method returns true at once while the key lookup continues
        // asynchronously.
        String currentKey = App.cachedKey;
        if (currentKey == null) {
            if (FirestoreWebService.instance == null) {
                FirestoreWebService.init(FirebaseFirestore.getInstance(), AppSettings.getCurrentProfileId());
            }
            FirestoreWebService.instance.getKey(new DownloadUrlCallback(this, task));
        } else {
            try {
                uploadProfilePhoto(currentKey, task);
            } catch (Exception e) {
                AppLogger.logThrowable(TAG, e);
            }
        }

        return true;
    }

    @Override
    public void notifyResult(int result) {
        if (fileUri != null) {
            FileUtils2.deleteFileByUri(TAG, fileUri, getContext().getContentResolver());
        }

        super.notifyResult(result);
    }
    public final void uploadProfilePhoto(String currentKey, final PendingTask task) {
        final AesFileCipher aesCipher = AesFileCipher.setKey2(currentKey);

        AppLogger.logDebug(TAG, StringHelper.newBuilderTwo("doUploadProfilePhoto", ":src:").append(task.getUriStr()).toString());

        final StorageReference profilePhotoRef = StorageUtils.getProfilePhotoRef(task.getProfileId(), task.getUri());

        AppLogger.logDebug(TAG, StringHelper.newBuilderTwo("doUploadProfilePhoto", ":dst:").append(profilePhotoRef.getPath()).toString());

        File tmpFile;
        try {
            String uriStr = task.getUriStr();
            tmpFile = FileUtils.createFile(uriStr.substring(uriStr.lastIndexOf('/') + 1) + "_tmp");
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            // Code 3 is reported both when the temporary file can't be created and when writing it
            // fails.
            notifyResult(3);
            return;
        }

        FileOutputStream os = null;
        InputStream source = null;
        try {
            os = new FileOutputStream(tmpFile);
            source = getContext().getContentResolver().openInputStream(task.getUri());
            aesCipher.encrypt2(task.getUriStr(), source, os);
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            // fileUri is not yet set for this file, so it is deleted directly here. The finally
            // block still runs before the return, flushing and closing both streams.
            tmpFile.delete();
            notifyResult(3);
            return;
        } finally {
            // Flush and close errors are only logged and don't change the outcome, so a close
            // failure after encrypt2 returns still proceeds to the upload.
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


        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws. putFile then reads the temporary file through this URI.
        fileUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", tmpFile);
        final StorageTask uploadTask = profilePhotoRef.putFile(fileUri);
        uploadTask.addOnProgressListener(new UploadProgressListener(task));
        Task uriTask = uploadTask.continueWithTask(new TextUploadUrlContinuation("doUploadProfilePhoto", profilePhotoRef));

        uriTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DownloadUriSuccessListener(this, "doUploadProfilePhoto", task));
        uriTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DownloadUriFailureListener(this, "doUploadProfilePhoto", task));
        uriTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new UploadCancelListener(this, "doUploadProfilePhoto", task));

    }
}
