/*
 * Logs that a Firebase Storage file download was paused, joining the caller's tag with " -
 * onPaused()" under the DownloadPhotoTask log tag; the snapshot's values are ignored.
 */
package app.profile.upload;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnPausedListener;

import app.util.StringHelper;

public final class PausedDownloadListener implements OnPausedListener {
    public final String tag;

    public PausedDownloadListener(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onPaused(Object o) {
        FileDownloadTask.TaskSnapshot taskSnapshot = (FileDownloadTask.TaskSnapshot) o;
        StringHelper.logConcatTwo(tag, " - onPaused()", DownloadPhotoTask.TAG);
    }
}
