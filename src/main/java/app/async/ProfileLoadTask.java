/*
 * Looks up a single profile by id in the DAO on a background thread, then hands the result to an
 * optional callback on the main thread.
 */
package app.async;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.datasource.dao.ProfileDao;

/**
 * Loads one profile by id; the callback gets null when there is none.
 */
public class ProfileLoadTask extends AsyncTask<Void, Void, Profile> {

  public int profileId;
  public ProfileDao profileRepository;
  public Callback<Profile> callback;

  public ProfileLoadTask(int profileId, ProfileDao profileRepository, Callback<Profile> callback) {
    this.profileId = profileId;
    this.profileRepository = profileRepository;
    this.callback = callback;
  }

  @Override
  public Profile doInBackground(Void... params) {
    // The lookup runs here, off the main thread, as the DAO needs.
    return profileRepository.getById(profileId);
  }

  @Override
  public void onPostExecute(Profile result) {
    if (callback != null) {
      // The callback runs on the main thread, so it may touch views directly.
      callback.onComplete(result);
    }
  }
}
