/*
 * Runs when the repository starts for a profile. It always schedules a RefreshAutoMessageTask one
 * second later. Then, if the sync service is not already listening for remote changes, the last
 * session was premium and auto-sync is on, it checks the remote profile and its measurements for
 * newer data. The check is throttled by a per-profile timestamp in Prefs, written before the
 * requests start. Two separate requests read the same remote profile document, one through
 * LastPUpdateListener and one through LastUpdateListener. When sync isn't allowed, each calls its
 * callback with null so the callback still runs.
 */
package app.backup.profile;

import android.os.Handler;

import com.valvino.bodydiary.datasource.model.AppSettings;

import app.log.AppLogger;
import app.sync.FirestoreWebService;
import app.sync.LastPUpdateListener;
import app.sync.LastUpdateListener;

public final class CheckRemoteUpdatesTask implements Runnable {
    public final RepositoryImpl repository;
    public final int profileId;

    public CheckRemoteUpdatesTask(RepositoryImpl repository, int profileId) {
        this.repository = repository;
        this.profileId = profileId;
    }

    @Override
    public final void run() {
        RepositoryImpl repository = this.repository;
        int profileId = this.profileId;
        // A Handler built with no Looper uses the current thread's Looper, so run must be called
        // on a thread that has one.
        new Handler().postDelayed(new RefreshAutoMessageTask(repository), 1000L);
        if (!((FirestoreWebService) repository.syncManager).shouldListenToRemoteChanges && com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)
                && AppSettings.isAutoSyncEnabled()) {
            // the remote copy is checked at most once every 5 minutes per profile
            if (System.currentTimeMillis()
                    - com.pixplicity.easyprefs.library.Prefs.getLong("com.valvino.bodydiary.PROFILE_LAST_UPDATE_CHECK_ON_REPO_INIT_" + profileId, 0L) > 300000L) {
                String tag = RepositoryImpl.TAG;
                AppLogger.logInfo(tag, "RepositoryImpl() - run() [START] : CHECKING FOR UPDATES... profileId: " + profileId);
                // The timestamp is stored before the requests start, so a slow or failing request
                // still blocks further checks for the next 5 minutes.
                com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.PROFILE_LAST_UPDATE_CHECK_ON_REPO_INIT_" + profileId,
                        System.currentTimeMillis());
                CheckRemoteProfileEndCallback profileCheckCallback = new CheckRemoteProfileEndCallback(profileId);
                AppLogger.logInfo(tag, "checkRemoteProfile() [ start ]");
                // Widened to long for the remote reference lookups of both requests.
                long remoteProfileId = profileId;
                CheckRemoteProfileCallback profileCallback = new CheckRemoteProfileCallback(repository, profileId, profileCheckCallback);
                FirestoreWebService profileService = (FirestoreWebService) repository.syncManager;
                if (profileService.isSyncAllowed("getLastPUpdate ")) {
                    profileService.getProfileReference(profileService.getCurrentUser(), remoteProfileId).get()
                            .addOnCompleteListener(profileService.createDocumentSuccessListener("getLastPUpdate ", new LastPUpdateListener(profileCallback, remoteProfileId)));
                } else {
                    // A null result stands in for the remote answer, so the profile check chain
                    // still reaches its callback.
                    profileCallback.onComplete(null);
                }
                CheckRemoteMeasurementsEndCallback measurementsCheckCallback = new CheckRemoteMeasurementsEndCallback(profileId);
                AppLogger.logInfo(tag, "checkRemoteMeasurements() [ start ]");
                CheckRemoteMeasurementsCallback measurementsCallback = new CheckRemoteMeasurementsCallback(repository, measurementsCheckCallback, profileId);
                FirestoreWebService measurementsService = (FirestoreWebService) repository.syncManager;
                if (measurementsService.isSyncAllowed("getLastMUpdate ")) {
                    measurementsService.getProfileReference(measurementsService.getCurrentUser(), remoteProfileId).get()
                            .addOnCompleteListener(measurementsService.createDocumentSuccessListener("getLastMUpdate ", new LastUpdateListener(measurementsCallback, remoteProfileId)));
                } else {
                    // Same fallback as for the profile request. The two checks don't wait for each
                    // other.
                    measurementsCallback.onComplete(null);
                }
            } else {
                AppLogger.logInfo(RepositoryImpl.TAG,
                        "RepositoryImpl() - run(): SKIP checking for updates for profileId: " + profileId
                        + " because was updated less then 5 min ago");
            }
        }
    }
}
