package app.async;

import android.os.AsyncTask;

import app.core.Callback;
import app.datasource.dao.ProfileDao;

import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;

/**
 * Loads the profiles marked to delete off the main thread and hands them to the callback there.
 */
public class ProfileListTask extends AsyncTask<Void, Void, List<Profile>> {

  public ProfileDao profileDao;
  /**
   * Raw Callback: the list reaches onComplete unchecked, so the receiver must cast it to
   * List<Profile>.
   */
  public Callback callback;

  public ProfileListTask(ProfileDao profileDao, Callback callback) {
    this.profileDao = profileDao;
    this.callback = callback;
  }

  @Override
  public List<Profile> doInBackground(Void... params) {
    return profileDao.getAllCached();
  }

  @Override
  public void onPostExecute(List<Profile> result) {
    super.onPostExecute(result);
    // With a null callback the loaded list is dropped.
    if (callback != null) {
      callback.onComplete(result);
    }
  }
}
