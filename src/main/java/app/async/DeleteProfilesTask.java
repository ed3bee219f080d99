/*
 * Deletes profiles by id in the background. When the deleted profile was the current one, the
 * current profile setting moves to another stored profile, or to -1 if none is found. Each id is
 * handled on its own: a missing profile is skipped, and an exception is reported without stopping
 * the loop. The callback receives true if at least one id got through both deletion and the
 * profile switch.
 */
package app.async;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.datasource.dao.ProfileDao;
import app.log.AppLogger;
import app.support.StartupLogger;

import java.util.List;

public class DeleteProfilesTask extends AsyncTask<Integer, Void, Boolean> {

	public static final String logTag = DeleteProfilesTask.class.getSimpleName();

	public Callback<Boolean> callback;
	public ProfileDao profileRepository;

	public DeleteProfilesTask(ProfileDao repository, Callback<Boolean> callback) {
		this.profileRepository = repository;
		this.callback = callback;
	}

	@Override
	public Boolean doInBackground(Integer... ids) {
		AppLogger.logInfo(logTag, "doInBackground() [ start ]");

		// Stays false when ids is empty or no id reached the end of its try block. One success is
		// enough to make it true, even if later ids fail.
		boolean ok = false;
		for (Integer id : ids) {
			try {
				Profile profile = profileRepository.getById(id);
				if (profile != null) {
                    // The flag is set before delete(), so the object passed to the repository
                    // already carries it.
                    profile.setToDelete(true);
                    profileRepository.delete(profile);

                    int currentProfileId = AppSettings.getCurrentProfileId();
                    // The check runs after delete(), so loadAll() may still list the deleted
                    // profile; the loop below skips it by id, and if no other profile is found
                    // -1 is stored.
                    if (currentProfileId == id) {
                        List<Profile> profiles = profileRepository.loadAll();
                        int nextProfileId = -1;
                        // switch to the first profile that is not the deleted one
                        for (Profile current : profiles) {
                            if (current.getId() != id) {
                                nextProfileId = current.getId();
                                break;
                            }
                        }
                        AppSettings.setCurrentProfileId(nextProfileId);
                    }
                    ok = true;
                }
			} catch (Exception exc) {
				// When crash reporting is disabled, the exception is dropped and the loop moves on
				// to the next id.
				if (AppLogger.crashlyticsEnabled) {
					AppLogger.crashlytics.recordException(exc);
					StartupLogger.logStartupInfo();
					AppLogger.sendReports(logTag);
				}
			}
		}

		AppLogger.logInfo(logTag, "doInBackground() [ end ]");
		return ok;
	}

	@Override
	public void onPostExecute(Boolean ok) {
		super.onPostExecute(ok);
		if (callback != null) {
			callback.onComplete(ok);
		}
	}

}
