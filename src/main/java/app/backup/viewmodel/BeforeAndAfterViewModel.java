/*
 * Android view model that only binds to the shared repository instance, creating it through the
 * App when it does not exist yet.
 */
package app.backup.viewmodel;

import android.app.Application;

import com.valvino.bodydiary.App;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.log.AppLogger;

import app.util.StringHelper;

public class BeforeAndAfterViewModel extends androidx.lifecycle.AndroidViewModel {

    public static final String TAG = "b";

    public SyncListener repository;

    public BeforeAndAfterViewModel(Application application) {
        super(application);

        AppLogger.logDebug(TAG, "BeforeAndAfterViewModel() CREATED");

        repository = RepositoryImpl.instance;

        // A null instance is recorded as a crash when crash reporting is on. The App is then asked
        // to build the repository, and the static instance is read again.
        if (repository == null) {

            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt("BeforeAndAfterViewModel created but repository is null", AppLogger.crashlytics, TAG);
            }

            ((App) application).initRepository(TAG);
            repository = RepositoryImpl.instance;
        } else {

            AppLogger.logDebug(TAG, "BeforeAndAfterViewModel() CREATED");
        }
    }
}
