/*
 * Converts a Firestore profile document fetch into a Profile for the callback, passing null when
 * the task failed.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class ProfileLoadListener implements OnCompleteListener {
    public final String tag;
    public final Callback callback;

    public ProfileLoadListener(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        String localTag = tag;
        Callback localCb = callback;
        Profile result = null;
        Profile p;
        if (task.isSuccessful()) {
            AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderThree("getProfile ", localTag, " ==> ").append(task.getResult()).toString());
            // toObject maps the snapshot onto Profile and returns null for a missing document, so
            // the callback can get null even on success.
            p = ((DocumentSnapshot) task.getResult()).toObject(Profile.class);
            result = p;
        } else {
            AppLogger.logDebug(SyncManager.logTag, "getProfile " + localTag + " ==> FAILED");
        }
        // A null callback is allowed; the fetch is then only logged.
        if (localCb != null) localCb.onComplete(result);
    }
}
