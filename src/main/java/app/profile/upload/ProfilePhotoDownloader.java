/*
 * Processes pending tasks of type 5 by downloading a profile photo from Firebase Storage into a
 * local temporary file and decrypting it with an AesFileCipher built from the current key.
 * handleTask either uses App.cachedKey directly or hands the task to a ProfileUrlCompleteListener
 * through an asynchronous key lookup on FirestoreWebService. downloadProfilePhoto starts the
 * download and attaches success, failure, progress and pause listeners, so the work finishes
 * asynchronously. notifyResult deletes the temporary file recorded in localPath before passing the
 * result on.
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
import app.util.StringHelper;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Manages the downloading of the profile photos.
 */
public class ProfilePhotoDownloader extends PendingTaskAsyncTask {

    public static final String TAG = ProfilePhotoDownloader.class.getSimpleName();


    /**
     * Path of the temporary download file. It is set before the download starts so that
     * notifyResult can delete it, and it is not updated if file creation fails.
     */
    public String localPath;

    public ProfilePhotoDownloader(WeakReference<Context> contextWR, Callback<Boolean> callback) {
        super(contextWR, callback);

    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleTask(PendingTaskDao taskDao, PendingTask task) {
        // Returning false leaves tasks of any other type unhandled by this class.
        if (task.getTaskType() != 5) {
            return false;
        }

        // With no cached key, the Firestore service singleton is created on demand and the key is
        // requested asynchronously; the method still returns true at once.
        String currentKey = App.cachedKey;
        if (currentKey == null) {
            if (FirestoreWebService.instance == null) {
                FirestoreWebService.init(FirebaseFirestore.getInstance(), AppSettings.getCurrentProfileId());
            }
            FirestoreWebService.instance.getKey(new ProfileUrlCompleteListener(this, task));
        } else {
            try {
                downloadProfilePhoto(currentKey, task);
            } catch (Exception e) {
                AppLogger.logThrowable(TAG, e);
            }
        }

        return true;
    }


    @Override
    public void notifyResult(int result) {
        if (!TextUtils.isEmpty(localPath)) {
            FileUtils2.deleteFileByPath(TAG, localPath);
        }

        super.notifyResult(result);
    }

    public final void downloadProfilePhoto(String currentKey, final PendingTask task) {
        final AesFileCipher aesCipher = AesFileCipher.setKey2(currentKey);

        AppLogger.logDebug(TAG, StringHelper.newBuilderTwo("doDownloadProfilePhoto", ":dst:").append(task.getUriStr()).toString());

        final StorageReference profileRef = StorageUtils.getProfilePhotoRef(task.getProfileId(), task.getUri());

        AppLogger.logDebug(TAG, StringHelper.newBuilderTwo("doDownloadProfilePhoto", ":src:").append(profileRef.getPath()).toString());


        try {
            // The temporary name is the URI's last path segment plus "_tmp", e.g.
            // ".../photos/abc.jpg" gives "abc.jpg_tmp"; a null segment yields "null_tmp" through
            // string concatenation.
            File tmpFile = FileUtils.createFile(task.getUri().getLastPathSegment() + "_tmp");
            localPath = tmpFile.getPath();
            StorageTask fileDownloadTask = profileRef.getFile(tmpFile);

            fileDownloadTask.addOnSuccessListener(new PhotoDownloadSuccessListener(this, tmpFile, task, aesCipher, profileRef));

            fileDownloadTask.addOnFailureListener(new PhotoDownloadFailureListener(this, tmpFile, task));

            fileDownloadTask.addOnProgressListener(new FileDownloadProgressListener(tmpFile));

            fileDownloadTask.addOnPausedListener(new FilePausedListener(tmpFile));

        } catch (Exception e) {
            // Exceptions from setting up the download are only reported when crash reporting is
            // enabled.
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }

    }


}
