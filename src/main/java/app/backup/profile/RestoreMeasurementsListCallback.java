/*
 * Takes the list of pending tasks produced by a restore step and schedules them through
 * PendingTaskJobs, using the context reference held by PhotoSyncManager; nothing is reported back.
 */
package app.backup.profile;

import app.core.Callback;
import app.settings2.PendingTaskJobs;

import java.util.List;

public final class RestoreMeasurementsListCallback implements Callback {
    public final PhotoSyncManager restore;

    public RestoreMeasurementsListCallback(PhotoSyncManager restore) {
        this.restore = restore;
    }

    @Override
    public final void onComplete(Object result) {
        PhotoSyncManager restore = this.restore;
        List tasks = (List) result;
        PendingTaskJobs.schedulePendingTasks(restore.contextRef, tasks);
    }
}
