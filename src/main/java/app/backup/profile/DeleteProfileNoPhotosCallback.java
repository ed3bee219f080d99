/*
 * Runs after a profile's local measurements and photos are removed, then starts the remote
 * deletion of that profile's measurements, with DeleteProfileAndMeasurementsCallback taking over
 * afterwards. The caller's callback is wrapped so that it fires at most once, which lets the
 * offline path answer early without a second answer arriving later. On a FALSE result the remote
 * step is skipped, the failure is sent to the crash reporter when that is enabled, and FALSE is
 * reported.
 */
package app.backup.profile;

import app.util.StringHelper;
import java.util.concurrent.atomic.AtomicBoolean;
import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;
import app.sync.SyncMarker;
import com.valvino.bodydiary.App;

public final class DeleteProfileNoPhotosCallback implements Callback {
    public final RepositoryImpl manager;
    public final int profileId;
    public final String name;
    public final Callback callback;

    public DeleteProfileNoPhotosCallback(RepositoryImpl manager, int profileId, String name, Callback callback) {
        this.manager = manager;
        this.profileId = profileId;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        int profileId = this.profileId;
        String name = this.name;
        final Callback callback = this.callback;
        Boolean deleted = (Boolean) result;
        // The result is unboxed here, so it must be a non-null Boolean.
        if (deleted) {
            String message = "Profile's measurements with id " + profileId + " deleteAllMeasurementsAndPhotos SUCCESS, continue with deleteProfileAndMeasurementsNoPhotos()";
            AppLogger.logInfo(RepositoryImpl.TAG, message);
            SyncMarker syncManager = manager.syncManager;
            final AtomicBoolean answered = new AtomicBoolean(false);
            // compareAndSet lets only the first answer through: if the remote chain answers before
            // the offline TRUE below, that TRUE is dropped, and the other way round. A null
            // callback leaves answerOnce null, so neither path reports.
            Callback answerOnce = callback == null ? null : new Callback() {
                @Override
                public void onComplete(Object r) {
                    if (answered.compareAndSet(false, true)) {
                        callback.onComplete(r);
                    }
                }
            };
            DeleteProfileAndMeasurementsCallback next = new DeleteProfileAndMeasurementsCallback(manager, name, profileId, answerOnce);
            ((FirestoreWebService) syncManager).deleteProfileMeasurements(profileId, next);
            // Offline, success is reported at once, and any later answer from the remote
            // delete's own callback is dropped.
            if (!App.hasInternet && answerOnce != null) {
                answerOnce.onComplete(Boolean.TRUE);
            }
        } else {
            // The message carries the profile name and id so the crash report shows which profile
            // may still have remote data.
            String message = name + " - deleteProfileAndMeasurementsNoPhotos() FAILED: " +
                    "there could be left over data to delete for profile:  " + profileId;
            if (AppLogger.crashlyticsEnabled) {
                app.util.StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(RepositoryImpl.TAG);
            }

            if (callback != null) {
                callback.onComplete(Boolean.FALSE);
            }
        }
    }
}
