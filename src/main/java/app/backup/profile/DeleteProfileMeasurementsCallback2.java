/*
 * Takes the profile's photo name and asks the syncer to delete that photo. It then deletes every
 * measurement record of the profile on the remote side. result.data is a HashMap from measurement
 * id to a list of names, and each entry becomes one deleteMeasurementRecord call. All those calls
 * share the total size and two counters. Online, the per-record callbacks get the caller's
 * callback. Offline, each name is also queued as a pending task and the caller's callback gets
 * TRUE at once.
 */
package app.backup.profile;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.sync.FirestoreWebService;
import app.task.pending.InsertPendingTasksTask;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteProfileMeasurementsCallback2 implements Callback {
    public final RepositoryImpl repository;
    public final int profileId;
    public final String caller;
    public final Result2 result;
    public final Callback callback;

    public DeleteProfileMeasurementsCallback2(RepositoryImpl repository, int profileId, String caller, Result2 result, Callback callback) {
        this.repository = repository;
        this.profileId = profileId;
        this.caller = caller;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object photoResult) {
        RepositoryImpl repository = this.repository;
        int profileId = this.profileId;
        String caller = this.caller;
        Result2 result2 = this.result;
        Callback callback = this.callback;
        String photoName = (String) photoResult;
        repository.syncer.deleteProfilePhoto(profileId, photoName);
        AppLogger.logInfo(RepositoryImpl.TAG, caller + "deleting profile photo completed, continue with deleting profile's measurements on remote");
        AtomicInteger doneCount = new AtomicInteger(0);
        // Entry count shared by every DeleteRemoteMeasurementCallback, together with the two
        // counters. With 4 measurements, each of the 4 callbacks gets 4.
        int size = ((HashMap) result2.data).size();
        AtomicInteger errorCount = new AtomicInteger(0);
        // Read once, so the whole call routes the callback one way even if App.hasInternet changes
        // during the loop. Queuing checks the flag again for each entry.
        boolean online = App.hasInternet;
        for (Integer key : (Set<Integer>) ((HashMap) result2.data).keySet()) {
            int measurementId = key.intValue();
            // while offline the remote deletions are queued as pending tasks
            if (!App.hasInternet) {
                for (String pendingName : (List<String>) ((HashMap) result2.data).get(Integer.valueOf(measurementId))) {
                    // Each name gets its own InsertPendingTasksTask with no callback.
                    new InsertPendingTasksTask(repository.pendingTaskDao, null).execute(new PendingTask[]{new PendingTask(2, profileId, measurementId, pendingName)});
                }
            }
            ((FirestoreWebService) repository.syncManager).deleteMeasurementRecord(repository.syncer, profileId, measurementId, (List) ((HashMap) result2.data).get(Integer.valueOf(measurementId)), new DeleteRemoteMeasurementCallback(caller, size, doneCount, errorCount, online ? callback : null));
        }
        // Offline, the callback is answered right after the loop without waiting for the remote
        // calls, because the per-record callbacks were given null.
        if (!online && callback != null) {
            callback.onComplete(Boolean.TRUE);
        }
    }
}
