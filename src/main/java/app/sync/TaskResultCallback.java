/*
 * Wraps a Firestore task outcome in a Result2 for the callback. Success gives Result2(true, null);
 * failure logs the exception and gives a Result2 carrying it.
 */
package app.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.util.StringHelper;

public final class TaskResultCallback implements OnCompleteListener {
    public final String tag;
    public final Callback callback;

    public TaskResultCallback(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        String localTag = tag;
        Callback localCb = callback;
        if (task.isSuccessful()) {
            StringHelper.logConcatTwo(localTag, " -> OK", SyncManager.logTag);
            // The callback is optional; with null, only the log output remains.
            if (localCb != null) localCb.onComplete(new Result2(true, null));
        } else {
            // getException holds the failure cause of an unsuccessful task and is forwarded
            // unchanged.
            Exception e = task.getException();
            AppLogger.logErrorWithException(SyncManager.logTag, StringHelper.concatStrStrPlain(localTag, " -> ERROR"), e);
            if (localCb != null) localCb.onComplete(new Result2(false, null, e));
        }
    }
}
