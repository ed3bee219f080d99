package app.backup.profile;

import app.core.Callback;
import app.settings2.PendingTaskJobs;

import java.util.List;

/**
 * Schedules the pending tasks returned from the profile restore.
 */
public final class RestoreProfilesListCallback implements Callback {
    public final RestoreHelper restore;

    public RestoreProfilesListCallback(RestoreHelper restore) {
        this.restore = restore;
    }

    @Override
    public final void onComplete(Object result) {
        RestoreHelper restore = this.restore;
        List tasks = (List) result;
        PendingTaskJobs.schedulePendingTasks(restore.context, tasks);
    }
}
