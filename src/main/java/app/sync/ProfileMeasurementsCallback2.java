/*
 * Forwards a received list of measurements to saveDownloadedMeasurements2 for the held profile's
 * id, passing the listener and final callback through unchanged.
 */
package app.sync;

import app.backup.profile.SyncListener;
import app.core.Callback;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;

public final class ProfileMeasurementsCallback2 implements Callback {
    private final SyncManager syncService;
    private final Profile profile;
    private final SyncListener profileStore;
    private final Callback callback;

    @Override
    public void onComplete(final Object result) {
        // The profile id is read when the result arrives, and the result must be a List of
        // Measurement.
        this.syncService.saveDownloadedMeasurements2(this.profile.getId(),
                (List<Measurement>) result, this.profileStore, this.callback);
    }

    ProfileMeasurementsCallback2(final SyncManager syncService, final Profile profile, final SyncListener profileStore, final Callback callback) {
        this.syncService = syncService;
        this.profile = profile;
        this.profileStore = profileStore;
        this.callback = callback;
    }
}
