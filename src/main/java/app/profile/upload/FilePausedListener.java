/*
 * Writes a debug log entry naming the target file whenever its Firebase Storage download is
 * paused; the snapshot is cast but its values are not used.
 */
package app.profile.upload;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnPausedListener;

import app.log.AppLogger;

import java.io.File;

public final class FilePausedListener implements OnPausedListener {
    public final File file;

    public FilePausedListener(File file) {
        this.file = file;
    }

    @Override
    public final void onPaused(Object o) {
        FileDownloadTask.TaskSnapshot taskSnapshot = (FileDownloadTask.TaskSnapshot) o;
        AppLogger.logDebug(ProfilePhotoDownloader.TAG, file.getName() + " - onPaused()");
    }
}
