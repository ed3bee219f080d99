/*
 * Runs after a measurement write succeeds. It starts the photo sync for that measurement and
 * reports a successful Result2 to the optional callback. It then patches the
 * last-measurement-update time with the sync time captured when the listener was built.
 */
package app.sync;

import app.backup.profile.PhotoSyncManager;
import app.core.Callback;
import app.core.Result2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MeasurementSaveSuccessListener implements OnSuccessListener
{
    public final SyncManager repository;
    public final PhotoSyncManager storage;
    public final Measurement measurement;
    public final Callback callback;
    /**
     * Decides whether the callback gets the measurement or null inside the Result2; it is read at
     * success time, so a change made after the write started is seen.
     */
    public final AtomicBoolean flag;
    public final long syncTime;

    public MeasurementSaveSuccessListener(final SyncManager repository, final PhotoSyncManager storage, final Measurement measurement, final Callback callback, final AtomicBoolean flag, final long syncTime)
    {
        this.repository = repository;
        this.storage = storage;
        this.measurement = measurement;
        this.callback = callback;
        this.flag = flag;
        this.syncTime = syncTime;
    }

    @Override
    public final void onSuccess(final Object obj)
    {
        final SyncManager syncManager = this.repository;
        final PhotoSyncManager storage = this.storage;
        final Measurement measurement = this.measurement;
        final Callback callback = this.callback;
        final AtomicBoolean atomicBoolean = this.flag;
        final long millis = this.syncTime;
        final Void result = (Void) obj;
        // Photos are synced before the callback fires, and the reset-or-restore flag is read now,
        // not when the listener was created.
        storage.syncMeasurementPhotos(syncManager.resetOrRestoreInProgress, measurement);
        Measurement resultMeasurement;
        if (callback != null)
        {
            if (atomicBoolean.get())
            {
                resultMeasurement = measurement;
            }
            else
            {
                resultMeasurement = null;
            }
            // The Result2 carries true and null in its first two slots; the third holds the
            // measurement only when the flag is set.
            callback.onComplete(new Result2<>(true, null, resultMeasurement));
        }
        // The patch runs even when there is no callback.
        syncManager.patchLastMeasurementUpdate(millis);
    }
}
