/*
 * Applies the outcome of finished pending photo tasks to stored measurements. For each task it
 * loads the measurement, finds the photo matching the task's URI, moves that photo's sync action
 * to its next state or clears the photo, and saves the measurement back. Combinations of status,
 * task type and sync action that match no rule are not saved, and they are reported only when
 * crash reporting is enabled. The task produces no result and has no callback.
 */
package app.async;

import android.os.AsyncTask;

import app.datasource.dao.MeasurementDao;
import app.log.AppLogger;
import app.util.StringHelper;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.PendingTask;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.SyncAction;

public class UpdatePhotoSyncActionTask extends AsyncTask<PendingTask, Void, Void> {

  public static final String TAG = UpdatePhotoSyncActionTask.class.getSimpleName();
  public MeasurementDao repository;

  public UpdatePhotoSyncActionTask(MeasurementDao repository) {
    this.repository = repository;
  }

  @Override
  public Void doInBackground(PendingTask... params) {

    AppLogger.logInfo(TAG, "doInBackground() [ start ]");


    for (PendingTask pendingTask : params) {
      // A task whose measurement is not found is skipped without any report.
      Measurement measurement = repository.get(pendingTask.getMeasurementId());

      if (measurement != null) {

        PhotoAlbum photoAlbum = measurement.getPhotoAlbum();
        boolean photoSet = false;
        boolean clearPhoto = false;

        // Matches by the task's URI with true as the second argument. When there is no match, the
        // case is reported and nothing is saved.
        Photo photo = photoAlbum.getPhotoWithUri(pendingTask.getUriStr(), true);
        if (photo != null) {

          // Status 0 uses the full table of task types below. Status 3 handles only task type 2,
          // and any other status is reported without changes.
          if (pendingTask.getStatus() == 0) {
            // pick the sync action that follows the finished task type
            switch (pendingTask.getTaskType()) {
              // Task type 0 moves REPLACE to DELETE and moves UPLOAD or NOT_SET to NONE. Any other
              // action falls through to the report branch.
              case 0:
                if (photo.getSyncAction() == SyncAction.REPLACE) {
                  photoSet = true;
                  photo.setSyncAction(SyncAction.DELETE);
                } else if (photo.getSyncAction() == SyncAction.UPLOAD
                  || photo.getSyncAction() == SyncAction.NOT_SET) {
                  photoSet = true;
                  photo.setSyncAction(SyncAction.NONE);
                }
                break;
              // Task type 1 only moves DOWNLOAD to NONE.
              case 1:
                if (photo.getSyncAction() == SyncAction.DOWNLOAD) {
                  photoSet = true;
                  photo.setSyncAction(SyncAction.NONE);
                }
                break;
              // Task type 2 also handles REPLACE: the old URI is dropped and the action returns to
              // UPLOAD.
              case 2:
                // a photo marked for deletion is removed from the album
                if (photo.getSyncAction() == SyncAction.DELETE) {
                  clearPhoto = true;
                } else if (photo.getSyncAction() == SyncAction.REPLACE) {
                  photo.setOldUri(null);
                  photoSet = true;
                  photo.setSyncAction(SyncAction.UPLOAD);
                }
                break;
            }

            // When neither flag is set, the task type or the current sync action matched no rule,
            // so the measurement is left unsaved.
            if (!photoSet && !clearPhoto) {
              String errorMsg = "This should never happen: UpdatePhotoSyncActionAsyncTask pendingTaskType: "
                + pendingTask.getTaskType() + ", photo syncAction: " + photo.getSyncAction();
              if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
              }
            } else {
              // The photo was changed inside the album object, so setting the album and saving
              // persists those changes; clear runs first so the cleared photo is what gets stored.
              if (clearPhoto) {
                photo.clear();
              }
              measurement.setPhotoAlbum(photoAlbum);
              repository.save(measurement);
              AppLogger.logDebug(TAG, "UpdatePhotoSyncActionAsyncTask for measurementId: " + measurement.getId()
                  + ", photoUri: " + measurement.getPhotoUri());
            }

          } else if (pendingTask.getStatus() == 3) {
            // Same type 2 rule as under status 0: DELETE clears the photo and REPLACE returns to
            // UPLOAD. Other task types end in the report branch.
            if (pendingTask.getTaskType() == 2) {
              if (photo.getSyncAction() == SyncAction.DELETE) {
                clearPhoto = true;
              } else if (photo.getSyncAction() == SyncAction.REPLACE) {
                photo.setOldUri(null);
                photoSet = true;
                photo.setSyncAction(SyncAction.UPLOAD);
              }
            }

            if (!photoSet && !clearPhoto) {
              String errorMsg = "This should never happen: UpdatePhotoSyncActionAsyncTask pendingTaskType: "
                + pendingTask.getTaskType() + ", photo syncAction: " + photo.getSyncAction();
              if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                AppLogger.sendReports(TAG);
              }
            } else {
              if (clearPhoto) {
                photo.clear();
              }
              measurement.setPhotoAlbum(photoAlbum);
              repository.save(measurement);
              AppLogger.logDebug(TAG, "UpdatePhotoSyncActionAsyncTask for measurementId: "
                + measurement.getId()
                + ", photoUri: " + measurement.getPhotoUri());
            }
          } else {
            String errorMsg = "ERROR: status not handled: " + pendingTask;
            if (AppLogger.crashlyticsEnabled) {
              StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
              AppLogger.sendReports(TAG);
            }
          }
        } else {
          String errorMsg = "PHOTO NOT FOUND in UpdatePhotoSyncActionAsyncTask for measurementId: "
            + measurement.getId() + ", photoUri: " + measurement.getPhotoUri()
            + ", pendingTask: " + pendingTask;
          if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
            AppLogger.sendReports(TAG);
          }
        }
      }
    }

    AppLogger.logInfo(TAG, "doInBackground() [ end ]");
    return null;
  }


}
