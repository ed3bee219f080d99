/*
 * Completion callback for image file creation that records the result on a PictureActivityBase,
 * dismisses its progress dialog and then forwards the same Uri to a wrapped callback.
 */
package app.ui.common;

import android.net.Uri;

import app.core.Callback;

import static app.core.DialogUtils.dismissDialogs;
import static app.log.AppLogger.logDebug;

public final class ImageFileCallback implements Callback<Uri> {

    public final PictureActivityBase activity;
    public final Callback<Uri> callback;

    public ImageFileCallback(PictureActivityBase activity, Callback<Uri> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(Uri result) {
        if (result != null) {
            logDebug(activity.getTag(), "onImageFileCreated " + result.getPath());
            activity.pictureUri = result;

        } else {
            // A null result clears any earlier pictureUri, so onDestroy then has no file to
            // delete.
            activity.pictureUri = null;
        }

        // The dialog is dismissed before forwarding, so the wrapped callback starts with the
        // progress UI gone; that callback is called without a null check, so it must be non-null.
        dismissDialogs(activity.progressDialog);

        callback.onComplete(result);
    }
}
