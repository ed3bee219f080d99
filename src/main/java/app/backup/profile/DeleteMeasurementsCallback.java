/*
 * Takes a map from measurement id to that measurement's photo URIs, deletes every photo remotely,
 * and reports to the caller once for the whole batch. Each measurement's deletes form their own
 * MultiDeleteCallback group sized by its URI count, and that group feeds a per-measurement done
 * callback. The done callbacks in turn feed one shared MultiDeleteCallback sized by the number of
 * measurements. A failed lookup or an empty map ends at once with FALSE.
 */
package app.backup.profile;

import app.cloud.jobs.MultiDeleteCallback;
import app.cloud.jobs.StorageUtils;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteMeasurementsCallback implements Callback {
    public final Callback callback;
    public final int profileId;

    public DeleteMeasurementsCallback(Callback callback, int profileId) {
        this.callback = callback;
        this.profileId = profileId;
    }

    @Override
    public final void onComplete(Object result) {
        Callback callback = this.callback;
        int profileId = this.profileId;
        Result2 urisResult = (Result2) result;
        // A failed result, a null map and an empty map all end the same way: the end is logged and
        // FALSE goes to the optional callback.
        if (urisResult.success) {
            Object data = urisResult.data;
            if (data != null && !((HashMap) data).isEmpty()) {
                // Like the deletes of one measurement, the measurements count towards one total.
                Callback allDoneCallback = new MultiDeleteCallback(new AtomicBoolean(true), new AtomicInteger(0),
                        profileId, ((HashMap) data).size(), callback);
                for (Integer key : (Set<Integer>) ((HashMap) urisResult.data).keySet()) {
                    int measurementId = key;
                    List uris = (List) ((HashMap) urisResult.data).get(measurementId);
                    // A new done callback is made for each measurement; they report to one shared
                    // callback that fires the caller's callback once overall.
                    DeleteMeasurementsDoneCallback doneCallback = new DeleteMeasurementsDoneCallback(profileId, allDoneCallback);
                    AppLogger.logDebug(StorageUtils.TAG,
                            "deleteMeasurementsFromUris() P: " + profileId + ", M: " + measurementId + ", uris size: "
                                    + (uris != null ? (Object) Integer.valueOf(uris.size()) : "null"));
                    // A measurement with no URIs (null or empty list) is marked done at once with
                    // TRUE, so the shared total can still reach the map size; for example, three
                    // measurements where one has no photos still give three completions.
                    if (uris != null && uris.size() != 0) {
                        int size = uris.size();
                        // This counter and success flag are new for each measurement, so only that
                        // measurement's deletes share them, and its group is sized to its own URI
                        // count.
                        AtomicInteger completedCount = new AtomicInteger(0);
                        AtomicBoolean allSucceeded = new AtomicBoolean(true);
                        for (String uri : (List<String>) uris) {
                            StorageUtils.deletePhoto(0, profileId, uri,
                                    new MultiDeleteCallback(allSucceeded, completedCount, profileId, size, doneCallback));
                        }
                    } else {
                        doneCallback.onComplete(Boolean.TRUE);
                    }
                }
            } else {
                AppLogger.logInfo(RepositoryImpl.TAG, "deleteAllLocalMeasurementsAndRemotePhotosImmediately()" +
                        " [ end ]");
                if (callback != null) {
                    callback.onComplete(Boolean.FALSE);
                }
            }
        } else {
            AppLogger.logInfo(RepositoryImpl.TAG, "deleteAllLocalMeasurementsAndRemotePhotosImmediately()" +
                    " [ end ]");
            if (callback != null) {
                callback.onComplete(Boolean.FALSE);
            }
        }
    }
}
