/*
 * Inserts the first given settings entity on a background thread and passes the returned row id,
 * or -1, to the optional callback on the UI thread.
 */
package app.task.settings;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import app.core.Callback;
import app.datasource.dao.AppSettingsDao;
import app.log.AppLogger;

/**
 * AsyncTask that saves the settings into db
 */
public class SaveSettingsTask extends AsyncTask<AppSettingsEntity, Void, Long> {

    public static final String TAG = SaveSettingsTask.class.getSimpleName();
    public Callback<Long> callback;
    public AppSettingsDao settingsDao;

    public SaveSettingsTask(AppSettingsDao settingsDao, Callback<Long> callback) {
        this.settingsDao = settingsDao;
        this.callback = callback;
    }

    @Override
    public Long doInBackground(AppSettingsEntity... appSettings) {

        AppLogger.logInfo(TAG, "doInBackground() [ start ]");

        // This value stays -1 if the insert throws, so the callback sees -1 in place of a row id.
        long insertedId = -1;

        try {
            // Only index 0 is used and extra entities are ignored; an empty array throws here and
            // is caught below, which leaves -1.
            insertedId = this.settingsDao.insert(appSettings[0]);
        } catch (final Exception e) {
            AppLogger.logErrorWithException(TAG, "Error", e);
        }

        AppLogger.logInfo(TAG, "doInBackground() insertedId: " + insertedId + ", [ end ]");

        return insertedId;
    }

    @Override
    public void onPostExecute(final Long insertedId) {
        super.onPostExecute(insertedId);

        if (this.callback != null) {
            this.callback.onComplete(insertedId);
        }
    }
}
