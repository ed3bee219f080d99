/*
 * Logs the progress of a Firebase Storage download into a local file as bytes transferred over
 * total bytes, labelled with that file's name and the ProfilePhotoDownloader log tag.
 */
package app.profile.upload;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

import app.util.StringHelper;

import java.io.File;

public final class FileDownloadProgressListener implements OnProgressListener {
    public final File file;

    public FileDownloadProgressListener(File file) {
        this.file = file;
    }

    @Override
    public final void onProgress(Object o) {
        FileDownloadTask.TaskSnapshot taskSnapshot = (FileDownloadTask.TaskSnapshot) o;
        // Only the name of the target file, not its directory, goes into the message.
        StringHelper.logStrAppend(new StringBuilder().append(file.getName()).append(" - onProgress() "), taskSnapshot.getBytesTransferred() + "/" + taskSnapshot.getTotalByteCount(), ProfilePhotoDownloader.TAG);
    }
}
