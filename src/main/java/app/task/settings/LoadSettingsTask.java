/*
 * On a background thread, restores the saved settings entity into AppSettings when one exists,
 * then checks whether any profile is stored. The Result2 flag given to the callback is true when
 * at least one profile exists and false otherwise, and its second value is null in both cases.
 * When profiles exist and no current profile has been chosen, the first loaded profile becomes
 * current. The callback runs on the UI thread and must not be null, because onPostExecute calls it
 * without a check.
 */
package app.task.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.Profile;

import app.backup.profile.RepositoryImpl;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * AsyncTask that loads the app settings from the db.
 */
public class LoadSettingsTask extends AsyncTask<Void, Void, Result2<String>> {
    public static final String TAG = LoadSettingsTask.class.getSimpleName();
    public final WeakReference<Context> contextRef;
    public final Callback<Result2<String>> callback;

    public LoadSettingsTask(WeakReference<Context> contextRef, Callback<Result2<String>> callback) {
        this.contextRef = contextRef;
        this.callback = callback;
    }

    @Override
    public Result2<String> doInBackground(Void... voids) {
        AppLogger.logInfo(TAG, "doInBackground() [ start ]");
        // RepositoryImpl.instance must be set before this task runs, or the DAO calls below throw.
        RepositoryImpl profileRepo = RepositoryImpl.instance;
        Result2<String> result = null;

        AppSettingsEntity savedSettings = profileRepo.appSettingsDao.getSettings();
        if (savedSettings != null) {
            AppLogger.logDebug(TAG, "loading in previous app settings");
            // Settings are restored before the profile check so that getCurrentProfileId reflects
            // the saved value.
            AppSettings.fromModel(this.contextRef, savedSettings);
        } else {
            AppLogger.logDebug(TAG, "previous app settings not found");
        }

        // check if profiles are loaded in db
        List<Profile> profiles = profileRepo.profileDao.loadAll();
        if (profiles != null && profiles.size() > 0) {

            AppLogger.logDebug(TAG, "profile (size: " + profiles.size() + ") was already in db so just set it in pref");
            // -1 means that no current profile is set yet
            if (AppSettings.getCurrentProfileId() == -1) {
                // The first profile in loadAll's order is chosen, e.g. ids [5, 9] make 5 current.
                AppSettings.setCurrentProfileId(profiles.get(0).getId());
            }

            result = new Result2<>(true, null);
        } else {
            AppLogger.logDebug(TAG, "no profiles found in db");
            result = new Result2<>(false, null);
        }

        AppLogger.logInfo(TAG, "doInBackground() [ end ]");
        return result;
    }

    @Override
    public void onPostExecute(final Result2<String> result) {
        super.onPostExecute(result);
        this.callback.onComplete(result);
    }
}
