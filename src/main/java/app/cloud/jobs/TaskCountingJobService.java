/*
 * Base class for job services that stay alive while their tasks run. Each started task adds one to
 * a synchronized count and each completion callback removes one. The service stops itself once the
 * count falls to zero or below.
 */
package app.cloud.jobs;

import android.app.job.JobService;
import android.util.Log;

import com.valvino.bodydiary.App;

import app.log.AppLogger;

public abstract class TaskCountingJobService extends JobService {
    public int numberOfTasks = 0;

    public final synchronized void changeNumberOfTasks(int delta) {
        Log.d(getLogTag(), "changeNumberOfTasks (num:delta): " + numberOfTasks + ":" + delta);
        numberOfTasks += delta;
        // Using <= rather than == means an extra decrement still stops the service. For example, 1
        // plus -1 gives 0, which stops it.
        if (numberOfTasks <= 0) {
            Log.d(getLogTag(), "stopping");
            stopSelf();
        }
    }

    public void initIfNotInitialized2() {
        App application = (App) getApplication();
        String logTag = getLogTag();
        AppLogger.logDebug(App.TAG, "initIfNotInitialized()");
        if (!application.isInitialized()) {
            application.initApp(logTag);
        }
        // The task is counted after app init, so the matching -1 from the job's callback balances
        // it.
        changeNumberOfTasks(1);
    }

    public abstract String getLogTag();
}
