/*
 * Reports a failed Task as false to the optional callback after logging an error with the caller's
 * tag. The exception itself is neither logged nor passed on.
 */
package app.cloud.jobs;

import com.google.android.gms.tasks.OnFailureListener;

import app.core.Callback;

import app.log.AppLogger;

public final class StorageFailureListener implements OnFailureListener {
    public final String tag;
    public final Callback callback;

    public StorageFailureListener(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        AppLogger.logError(StorageUtils.TAG, tag + "onFailure [ end ]");
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
