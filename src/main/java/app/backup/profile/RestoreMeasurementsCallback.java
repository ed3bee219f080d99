/*
 * Runs after app settings are restored for one profile. It makes that profile current if no
 * current profile is set, starts downloading its photo, and fetches its remote measurements.
 * MeasurementListCallback handles the fetched list and receives the caller's callback. The
 * incoming result is not read.
 */
package app.backup.profile;

import app.util.StringHelper;
import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;
import app.sync.SyncMarker;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

public final class RestoreMeasurementsCallback implements Callback {
    public final RepositoryImpl manager;
    public final Profile profile;
    public final Callback callback;

    public RestoreMeasurementsCallback(RepositoryImpl manager, Profile profile,
                                       Callback callback) {
        this.manager = manager;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        Profile profile = this.profile;
        Callback callback = this.callback;
        // A current profile id of -1 is read as the settings restore having set none, so the
        // restored profile is used to fill it.
        if (AppSettings.getCurrentProfileId() == -1) {
            AppLogger.logAtLevel(3, RepositoryImpl.TAG,
                    "something went wrong when restoring app settings, so set this profile as current one " + profile.getId());
            AppSettings.setCurrentProfileId(profile.getId());
        }

        manager.syncer.downloadProfilePhoto(profile.getId(), profile.getPhotoUri());
        int profileId = profile.getId();
        app.util.StringHelper.logStrInt("restoreMeasurements for profileId ", profileId, RepositoryImpl.TAG);
        SyncMarker syncManager = manager.syncManager;
        MeasurementListCallback next = new MeasurementListCallback(manager, profileId, callback);
        ((FirestoreWebService) syncManager).getMeasurements(profileId, next);
    }
}
