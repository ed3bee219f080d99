/*
 * Loads all profiles through the profile DAO on a background thread and passes the list unchanged
 * to the optional callback on the main thread. A null callback means the result is dropped.
 */
package app.async;

import android.os.AsyncTask;

import app.datasource.dao.ProfileDao;
import app.core.Callback;

import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;

public class LoadProfilesTask extends AsyncTask<Void, Void, List<Profile>> {

  public ProfileDao profileRepository;
  public Callback<List<Profile>> callback;

  public LoadProfilesTask(ProfileDao profileRepository, Callback<List<Profile>> callback) {
    this.profileRepository = profileRepository;
    this.callback = callback;
  }

  @Override
  public List<Profile> doInBackground(Void... params) {
    return profileRepository.loadAll();
  }

  @Override
  public void onPostExecute(List<Profile> result) {
    super.onPostExecute(result);
    if (callback != null) {
      callback.onComplete(result);
    }
  }
}
