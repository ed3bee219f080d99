/*
 * Receives this device's last-access server time and registers a Firestore snapshot listener on
 * the user's devices whose lastAccess is later than twenty minutes before that time. The query and
 * the registration are kept on the SyncManager, so repeated calls reuse them rather than add more
 * listeners.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;

import java.util.Date;
import java.util.Objects;

public final class ListenToDevicesQueryCallback implements Callback
{
    public final SyncManager repository;
    public final String label;

    public ListenToDevicesQueryCallback(final SyncManager repository, final String label)
    {
        this.repository = repository;
        this.label = label;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        final SyncManager syncManager = this.repository;
        final String label = this.label;
        final Date date = (Date) obj;
        Objects.requireNonNull(syncManager);
        AppLogger.logInfo(SyncManager.logTag, "myLastAccessServerTime: " + date);
        final long time;
        // A null time falls back to the local clock, so the window is measured from now.
        if (date == null)
        {
            time = System.currentTimeMillis();
        }
        else
        {
            time = date.getTime();
        }
        // devices seen within the last 20 minutes
        final Date date2 = new Date(time - 60L * (20L * 1000L));
        AppLogger.logInfo(SyncManager.logTag, "listenToDevices  20 min ago: " + date2);
        int currentProfileId;
        // the profile comparison never differs, so the query is only built while none exists
        if (syncManager.devicesQuery == null || (currentProfileId = syncManager.profileId) != currentProfileId)
        {
            // The cutoff is fixed when the query is built, so later calls with newer times do not
            // move it while devicesQuery stays non-null.
            syncManager.devicesQuery = syncManager.getDevicesCollection(syncManager.getCurrentUser()).whereGreaterThan("lastAccess", date2);
        }
        // Registers only once; the listener stays bound to the query that existed at registration,
        // even if devicesQuery is replaced later.
        if (syncManager.onlineDevicesRegistration == null)
        {
            AppLogger.logDebug(SyncManager.logTag, "listenToDevices registration = null");
            syncManager.onlineDevicesRegistration = syncManager.devicesQuery.addSnapshotListener(new ProfileChangeListener(syncManager, "listenToDevices ", label));
        }
    }
}
