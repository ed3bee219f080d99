/*
 * Receives the result of image file creation for ImageShareActivity. It stores the Uri on the
 * activity, or null on failure, closes the activity's progress dialog and passes the Uri on.
 */
package app.ui.common;

import android.net.Uri;

import app.core.Callback;
import app.core.DialogUtils;
import app.log.AppLogger;

public final class ImageFileCallback2 implements Callback {
    public final Callback finalCallback;
    public final ImageShareActivity activity;

    public ImageFileCallback2(ImageShareActivity imageShareActivity, Callback callback) {
        this.activity = imageShareActivity;
        this.finalCallback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            AppLogger.logDebug(this.activity.getTag(), "onImageFileCreated " + uri.getPath());
            this.activity.imageUri = uri;
        } else {
            this.activity.imageUri = null;
        }
        // Runs for both outcomes, so the dialog closes before finalCallback is called, and
        // finalCallback may receive null.
        DialogUtils.dismissDialogs(this.activity.progressDialog);
        this.finalCallback.onComplete(uri);
    }
}
