/*
 * Logs the progress of a Firebase Storage file download as bytes transferred over total bytes. The
 * caller-supplied tag prefixes each message, which is written under the DownloadPhotoTask log tag.
 */
package app.profile.upload;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

import app.util.StringHelper;

public final class DownloadProgressListener implements OnProgressListener {
    public final String tag;

    public DownloadProgressListener(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onProgress(Object o) {
        // Any snapshot that is not a FileDownloadTask snapshot makes this cast throw
        // ClassCastException.
        FileDownloadTask.TaskSnapshot taskSnapshot = (FileDownloadTask.TaskSnapshot) o;
        StringHelper.logStrAppend(StringHelper.newBuilderTwo(tag, " - onProgress() "), taskSnapshot.getBytesTransferred() + "/" + taskSnapshot.getTotalByteCount(), DownloadPhotoTask.TAG);
    }
}
