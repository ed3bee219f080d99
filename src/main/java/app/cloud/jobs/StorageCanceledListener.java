/*
 * Turns a cancelled Play services Task into a failure report. It logs an error with the caller's
 * tag and then passes false to the optional callback.
 */
package app.cloud.jobs;

import com.google.android.gms.tasks.OnCanceledListener;

import app.core.Callback;

import app.log.AppLogger;

public final class StorageCanceledListener implements OnCanceledListener {
    public final String tag;
    public final Callback callback;

    public StorageCanceledListener(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onCanceled() {
        // The tag built in deletePhoto already ends in a space, so it is joined directly.
        AppLogger.logError(StorageUtils.TAG, tag + "onCanceled [ end ]");
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
