/*
 * Reports a successful Task as true to the optional callback, logging the caller's tag first. The
 * Void result carries nothing and is ignored.
 */
package app.cloud.jobs;

import com.google.android.gms.tasks.OnSuccessListener;

import app.core.Callback;

import app.log.AppLogger;

public final class StorageSuccessListener implements OnSuccessListener<Void> {
    public final String tag;
    public final Callback callback;

    public StorageSuccessListener(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Void o) {
        AppLogger.logInfo(StorageUtils.TAG, tag + "onSuccess [ end ]");
        if (callback != null) {
            callback.onComplete(true);
        }
    }
}
