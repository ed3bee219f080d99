/*
 * Receives a loaded list and hands it, together with the context reference held by the shared
 * PhotoSyncManager, to PendingTaskJobs so pending tasks get scheduled.
 */
package app.backup.profile;

import app.core.Callback;
import app.settings2.PendingTaskJobs;

import java.util.List;

public final class AllProfilesLoadedCallback implements Callback {
    public final PhotoSyncManager state;

    public AllProfilesLoadedCallback(PhotoSyncManager state) {
        this.state = state;
    }

    @Override
    public void onComplete(Object result) {
        PendingTaskJobs.schedulePendingTasks(this.state.contextRef, (List) result);
    }
}
