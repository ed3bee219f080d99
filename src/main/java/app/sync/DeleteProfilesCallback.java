/*
 * Receives the list of profiles and starts the deletion of each profile's measurements, giving
 * every profile its own ProfileDeleteCounter. An empty list completes the callback with TRUE at
 * once. The deletions are started in a loop without waiting, so they may finish in any order.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteProfilesCallback implements Callback
{
    public final SyncManager repository;
    public final Callback callback;

    public DeleteProfilesCallback(final SyncManager repository, final Callback callback)
    {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        final SyncManager syncManager = this.repository;
        final Callback callback = this.callback;
        final List profiles = (List)obj;
        Objects.requireNonNull(syncManager);
        AppLogger.logInfo(SyncManager.logTag, "deleteProfiles() [ start ]");
        final FirebaseFirestore firestore = syncManager.firestore;
        final WriteBatch batch = firestore.batch();
        // Both counters start here, with remaining at the list size and processed at zero. The
        // same two instances go to every ProfileDeleteCounter, so progress is shared across all
        // profiles; with three profiles, remaining starts at 3.
        final AtomicInteger remaining = new AtomicInteger(profiles.size());
        final AtomicInteger processed = new AtomicInteger(0);
        if (profiles.isEmpty())
        {
            callback.onComplete(Boolean.TRUE);
        }
        else
        {
            // The raw List is cast to List<Profile>; a non-Profile element throws
            // ClassCastException when it is reached.
            for (final Profile profile : (List<Profile>) profiles)
            {
                final int currentId = profile.getId();
                AppLogger.logDebug(SyncManager.logTag, "deleting profile " + currentId);
                syncManager.deleteProfileMeasurements(currentId, new ProfileDeleteCounter(processed, remaining, currentId, callback));
            }
        }
        // The batch is committed on both paths, including after the empty-list callback has
        // already fired.
        batch.commit();
    }
}
