/*
 * Android view model that only takes the shared repository instance at construction, and that
 * instance stays null if none exists yet.
 */
package app.backup.viewmodel;

import android.app.Application;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.log.AppLogger;

public class MeasurementViewModel extends androidx.lifecycle.AndroidViewModel {

    public static final String TAG = "c";

    public SyncListener repository;


    public MeasurementViewModel(Application application) {
        super(application);
        AppLogger.logDebug(TAG, "MeasurementViewModel() CREATED");
        repository = RepositoryImpl.instance;
    }
}
