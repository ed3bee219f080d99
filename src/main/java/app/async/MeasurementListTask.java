/*
 * Fetches one profile's measurements from the DAO on a background thread and delivers the list to
 * an optional callback on the main thread. The desc flag picks which DAO query runs.
 */
package app.async;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;
import app.datasource.dao.MeasurementDao;

import java.util.List;

/**
 * Loads the measurements of one profile, newest first when desc is set, else oldest first.
 */
public class MeasurementListTask extends AsyncTask<Void, Void, List<Measurement>> {

  public int profileId;
  public MeasurementDao measurementRepository;
  public boolean desc;
  public Callback<List<Measurement>> callback;

  public MeasurementListTask(int profileId, MeasurementDao measurementRepository, boolean desc, Callback<List<Measurement>> callback) {
    this.profileId = profileId;
    this.measurementRepository = measurementRepository;
    this.desc = desc;
    this.callback = callback;
  }

  @Override
  public List<Measurement> doInBackground(Void... params) {
    // Set desc runs findAllByType, unset runs findValuesByType, and both take the profile id
    // despite their names.
    return desc ? measurementRepository.findAllByType(profileId) : measurementRepository.findValuesByType(profileId);
  }

  @Override
  public void onPostExecute(List<Measurement> result) {
    if (callback != null) {
      // Whatever the DAO returned is passed on as is, so any empty list reaches the callback
      // unchanged.
      callback.onComplete(result);
    }
  }
}
