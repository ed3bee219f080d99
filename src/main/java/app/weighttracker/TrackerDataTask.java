/*
 * Wraps one repository query in an AsyncTask: the DAO read runs on a worker thread in
 * doInBackground, and its list reaches the callback in onPostExecute on the main thread.
 */
package app.weighttracker;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.List;

import app.backup.profile.RepositoryImpl;
import app.core.Callback;

/**
 * Loads a profile's measurements, oldest first, off the main thread, for the weight tracker.
 */
public class TrackerDataTask extends AsyncTask<Void, Void, List<Measurement>> {

    public final int profileId;
    public final Callback<List<Measurement>> callback;

    public TrackerDataTask(int profileId, Callback<List<Measurement>> callback) {
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public List<Measurement> doInBackground(Void... params) {
        // RepositoryImpl.instance must be set before execute, since it is read here on the worker
        // thread.
        return RepositoryImpl.instance.measurementDao.findValuesByType(profileId);
    }

    @Override
    public void onPostExecute(List<Measurement> measurements) {
        callback.onComplete(measurements);
    }
}
