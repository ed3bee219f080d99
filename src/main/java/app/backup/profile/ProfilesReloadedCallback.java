/*
 * Passes the reloaded list, together with the context reference kept by the shared
 * PhotoSyncManager, to PendingTaskJobs so pending tasks are scheduled.
 */
package app.backup.profile;

import app.core.Callback;
import app.settings2.PendingTaskJobs;

import java.util.List;

public final class ProfilesReloadedCallback implements Callback {
    public final PhotoSyncManager state;

    public ProfilesReloadedCallback(PhotoSyncManager state) {
        this.state = state;
    }

    @Override
    public void onComplete(Object result) {
        PendingTaskJobs.schedulePendingTasks(this.state.contextRef, (List) result);
    }
}
