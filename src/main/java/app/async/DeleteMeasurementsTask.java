/*
 * Removes measurements off the main thread: for each measurement passed to execute, its photo URIs
 * are read and each file is deleted through the content resolver before the DAO row is removed.
 * The number of measurements fully handled goes to the optional callback on the main thread.
 * Failures are contained per measurement, so one bad item does not stop the ones after it.
 */
package app.async;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

import app.datasource.dao.MeasurementDao;
import app.core.Callback;
import app.core.FileUtils2;
import app.log.AppLogger;
import app.support.StartupLogger;

import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.List;

/**
 * Deletes each measurement's photo files, then deletes its row, and returns how
 * many got through.
 */
public class DeleteMeasurementsTask extends AsyncTask<Measurement, Void, Integer> {

    public static final String TAG = DeleteMeasurementsTask.class.getSimpleName();
    public MeasurementDao repository;
    public Callback<Integer> callback;
    public ContentResolver contentResolver;

    public DeleteMeasurementsTask(ContentResolver contentResolver, MeasurementDao repository, Callback<Integer> callback) {
        this.repository = repository;
        this.callback = callback;
        this.contentResolver = contentResolver;
    }

    @Override
    public Integer doInBackground(Measurement... params) {

        AppLogger.logInfo(TAG, "doInBackground() [ start ]");

        // Counts only measurements whose files and row were all handled without an exception; e.g.
        // three measurements where the second throws give 2.
        int measurementsDeleted = 0;
        for (Measurement measurement : params) {
            try {
                AppLogger.logInfo(TAG, "delete measurement " + measurement.getId() + " [ start ]");
                // Passes true to getPhotoUris. A null or empty list skips file deletion, but the
                // row is still removed.
                List<String> photoUris = measurement.getPhotoAlbum().getPhotoUris(true);
                if (photoUris != null && !photoUris.isEmpty()) {
                    AppLogger.logDebug(TAG, "photos files to delete: " + photoUris.size());
                    for (String uriStr : photoUris) {
                        AppLogger.logDebug(TAG, "......deleting: " + uriStr);
                        FileUtils2.deleteFileByUri(TAG, Uri.parse(uriStr), contentResolver);
                    }
                } else {
                    AppLogger.logDebug(TAG, "local photos to delete: 0");
                }

                // Runs only after all its files are gone; an exception on any file skips the
                // delete and the count for that measurement.
                repository.delete(measurement);
                measurementsDeleted++;
                AppLogger.logInfo(TAG, "delete measurement " + measurement.getId() + " [ end ]");
            } catch (Exception e) {
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(TAG);
                }
            }
        }

        AppLogger.logInfo(TAG, "doInBackground() [ end ]");

        return measurementsDeleted;
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onComplete(result);
        }
    }

}
