/*
 * Handles pending tasks of type 3 by reading a photo album from the task's URI string and passing
 * its photo URIs, profile id and measurement id to FirestoreWebService.deleteMeasurementRecord.
 * The result arrives later in an AlbumUploadCallback, which updates the stored task and notifies
 * the caller.
 */
package app.profile.upload;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.PendingTask;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.datasource.dao.PendingTaskDao;
import app.sync.FirestoreWebService;

import java.lang.ref.WeakReference;
import java.util.List;

public class AlbumPhotoUploadTask extends PendingTaskAsyncTask {
    public static final String TAG = AlbumPhotoUploadTask.class.getSimpleName();

    public AlbumPhotoUploadTask(WeakReference<Context> contextRef, Callback<Boolean> callback) {
        super(contextRef, callback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleTask(PendingTaskDao dao, PendingTask task) {
        // Returning false tells the base loop that this type is unsupported, which it reports as
        // an error.
        if (task.getTaskType() != 3) {
            return false;
        }
        PhotoSyncManager photoSyncMgr = new PhotoSyncManager(contextRef, dao);
        //get the photo uris of the album stored in the task.
        PhotoAlbum photoAlbum = PhotoAlbum.fromString(task.getUriStr());
        List<String> photoList = photoAlbum.getPhotoUris(true);
        // The shared service is created on first use with the current profile id; otherwise the
        // existing instance is reused.
        if (FirestoreWebService.instance == null) {
            FirestoreWebService.init(FirebaseFirestore.getInstance(), AppSettings.getCurrentProfileId());
        }
        FirestoreWebService.instance.deleteMeasurementRecord(
                photoSyncMgr, task.getProfileId(), task.getMeasurementId(), photoList, new AlbumUploadCallback(this, task));
        // Returns before the remote work finishes, so status updates happen only in the callback.
        return true;
    }

}
