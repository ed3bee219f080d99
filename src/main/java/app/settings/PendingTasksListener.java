/*
 * Callback that receives a list of pending tasks and, when it is non-empty, hands it to
 * PendingTaskJobs for scheduling along with a weak reference to the app.
 */
package app.settings;

import com.valvino.bodydiary.App;

import app.log.AppLogger;
import app.settings2.PendingTaskJobs;
import app.core.Callback;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PendingTasksListener implements Callback {

    public final App app;

    public PendingTasksListener(App app) {
        this.app = app;
    }

    @Override
    public void onComplete(Object result) {
        // The result must be a List or null, since any other type throws ClassCastException here;
        // null and empty lists both log zero tasks.
        List list = (List) result;
        if (list != null && !list.isEmpty()) {
            AppLogger.logDebug(App.TAG, "found " + list.size() + " PendingTasks");
            PendingTaskJobs.schedulePendingTasks(new WeakReference<>(app), list);
        } else {
            AppLogger.logDebug(App.TAG, "found 0 PendingTasks");
        }
    }
}
