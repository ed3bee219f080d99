/*
 * Finishes a profile photo download once the storage download into a local file succeeds. It
 * streams that file through an AesFileCipher into a file named after the last path segment of the
 * task's URI. It then posts an IntEvent with the task's profile id and reports code 0 to the
 * owning downloader. Any exception is logged and parsed into an error code, which goes through the
 * same status-then-notify pair.
 */
package app.profile.upload;

import app.cloud.jobs.StorageErrorParser;
import app.core.FileUtils;
import app.events.IntEvent;
import app.log.AppLogger;
import app.support.AesFileCipher;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;
import com.valvino.bodydiary.datasource.model.PendingTask;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoDownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final ProfilePhotoDownloader owner;
    public final File file;
    public final PendingTask task;
    /**
     * Used only through decrypt2, which is given the reference's storage path together with both
     * streams.
     */
    public final AesFileCipher copier;
    public final StorageReference reference;

    public PhotoDownloadSuccessListener(final ProfilePhotoDownloader owner, final File file, final PendingTask task,
                                        final AesFileCipher copier, final StorageReference reference) {
        this.owner = owner;
        this.file = file;
        this.task = task;
        this.copier = copier;
        this.reference = reference;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        String tag = ProfilePhotoDownloader.TAG;
        AppLogger.logDebug(tag, file.getName() + " - onSuccess()");
        // Both streams start null so the finally block can tell which were opened; if createFile
        // or the output stream throws, input stays null and is skipped.
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            // The downloaded file is written through the cipher into the local photo file
            File target = FileUtils.createFile(task.getUri().getLastPathSegment());
            output = new FileOutputStream(target);
            input = new FileInputStream(file);
            copier.decrypt2(reference.getPath(), input, output);
            // The event is posted only after decrypt2 returns without throwing.
            EventBus.getDefault().post(new IntEvent(task.getProfileId()));
            AppLogger.logDebug(tag, "doDownloadProfilePhoto: success");
            owner.updateStatus(task, 0, false);
            owner.notifyResult(0);
        } catch (Exception e) {
            AppLogger.logDebug(tag, "doDownloadProfilePhoto() :src:" + reference.getPath() + ", getBytesTransferred(): " + taskSnapshot.getBytesTransferred());
            AppLogger.logThrowable(tag, e);
            AppLogger.logErrorWithException(tag, "doDownloadProfilePhoto: onFailure", e);
            int errorCode = StorageErrorParser.parseErrorCode(e);
            owner.updateStatus(task, errorCode, false);
            owner.notifyResult(errorCode);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    AppLogger.logThrowable(tag, e);
                }
            }
            if (output != null) {
                // Flush and close have separate try blocks, so a failed flush still lets close
                // run.
                try {
                    output.flush();
                } catch (IOException e) {
                    AppLogger.logThrowable(tag, e);
                }
                try {
                    output.close();
                } catch (IOException e) {
                    AppLogger.logThrowable(tag, e);
                }
            }
        }
    }
}
