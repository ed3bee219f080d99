/*
 * Moves a download of remote measurements into the merge step. It takes the downloaded list, asks
 * SyncManager for the profile's local measurements, and passes both to MeasurementMergeCallback
 * together with the label, photo manager, listener and final callback.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.SyncListener;
import app.core.Callback;
import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.List;

/**
 * Callback that receives downloaded measurements.
 */
public final class ProfileDownloadCallback implements Callback {
    private final SyncManager syncService;
    private final int profileId;
    private final String profileLabel;
    private final PhotoSyncManager measurementsCallbackSource;
    private final Callback callback;
    private final SyncListener profileStore;

    ProfileDownloadCallback(SyncManager syncService, int profileId, String profileLabel,
                            PhotoSyncManager measurementsCallbackSource, Callback callback, SyncListener profileStore) {
        this.syncService = syncService;
        this.profileId = profileId;
        this.profileLabel = profileLabel;
        this.measurementsCallbackSource = measurementsCallbackSource;
        this.callback = callback;
        this.profileStore = profileStore;
    }

    @Override
    public void onComplete(Object result) {
        // The cast is unchecked: a list holding other element types would only fail later, when an
        // element is read as a Measurement.
        List<Measurement> downloadedMeasurements = (List<Measurement>) result;
        this.syncService.getMeasurements(this.profileId,
                new MeasurementMergeCallback(this.syncService, downloadedMeasurements, this.profileLabel,
                        this.measurementsCallbackSource, this.callback, this.profileStore, this.profileId));
    }
}
