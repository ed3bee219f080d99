/*
 * Schedules a restore step's list of pending tasks with PendingTaskJobs, using PhotoSyncManager's
 * context reference; it behaves the same as RestoreMeasurementsListCallback and reports nothing
 * back.
 */
package app.backup.profile;

import app.core.Callback;
import app.settings2.PendingTaskJobs;

import java.util.List;

public final class RestoreProfilesListCallback implements Callback {
    public final PhotoSyncManager restore;

    public RestoreProfilesListCallback(PhotoSyncManager restore) {
        this.restore = restore;
    }

    @Override
    public final void onComplete(Object result) {
        PhotoSyncManager restore = this.restore;
        List tasks = (List) result;
        PendingTaskJobs.schedulePendingTasks(restore.contextRef, tasks);
    }
}
