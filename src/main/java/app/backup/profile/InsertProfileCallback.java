/*
 * Handles the list of measurements returned after an insert. With exactly one measurement and
 * auto-sync on, it tries to post the measurement to the remote side. The post needs a premium last
 * session and a signed-in user, runs after checkMeasurementDeleted, and uses a
 * MeasurementPostCallback. A one-item result then refreshes the repository's min/max in every
 * case, and any other size is only logged.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.FirestoreWebService;
import app.sync.MeasurementPostCallback;
import app.sync.SyncManager;
import app.sync.SyncMarker;

import java.util.List;
import java.util.Objects;

public final class InsertProfileCallback implements Callback {
    public final RepositoryImpl repository;

    public InsertProfileCallback(RepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        List<Measurement> list = (List) result;
        // Only a one-item list is handled. An empty list or one with 3 items goes straight to the
        // debug log, without a post or a min/max refresh.
        if (list.size() == 1) {
            if (AppSettings.isAutoSyncEnabled()) {
                SyncMarker syncMarker = repository.syncManager;
                PhotoSyncManager photoSyncManager = repository.syncer;
                Measurement measurement = list.get(0);
                SyncManager firestoreWebService = (SyncManager) syncMarker;
                Objects.requireNonNull(firestoreWebService);
                // Each skip reason is logged and no post is tried. The min/max refresh below still
                // runs.
                if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
                    AppLogger.logAtLevel(3, FirestoreWebService.logTag, "post measurement SKIPPED, not premium");
                } else if (!AppSettings.isAutoSyncEnabled()) {
                    AppLogger.logAtLevel(3, FirestoreWebService.logTag, "post measurement SKIPPED, not auto sync is off");
                } else if (firestoreWebService.getCurrentUser() != null) {
                    firestoreWebService.checkMeasurementDeleted(measurement.getId(), new MeasurementPostCallback(firestoreWebService, measurement, photoSyncManager, null));
                } else {
                    AppLogger.logDebug(FirestoreWebService.logTag, "post measurement SKIPPED, user is null.");
                }
            }
            // Runs whether or not a post was started, and doesn't wait for it.
            repository.refreshMinMax(null);
            return;
        }
        AppLogger.logDebug(RepositoryImpl.TAG, "InsertProfileAsyncTask result: " + list.size());
    }
}
