/*
 * Finishes a measurement-photo download by decrypting the downloaded temp file into the final
 * photo file. On success it stores status 0 with a photo-sync update. Any exception is parsed into
 * an error code and stored the same way. Both streams are closed in every case.
 */
package app.profile.upload;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;
import com.valvino.bodydiary.datasource.model.PendingTask;

import app.core.FileUtils;
import app.cloud.jobs.StorageErrorParser;
import app.log.AppLogger;
import app.support.AesFileCipher;
import app.util.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DownloadPhotoSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final DownloadPhotoTask owner;
    public final String fileName;
    public final PendingTask task;
    public final File tempFile;
    /**
     * Built in DownloadPhotoTask.downloadPhoto from the profile key.
     */
    public final AesFileCipher decryptor;
    /**
     * Its path is passed to decrypt2 along with the streams.
     */
    public final StorageReference storageRef;

    public DownloadPhotoSuccessListener(DownloadPhotoTask owner, String fileName, PendingTask task, File tempFile, AesFileCipher decryptor, StorageReference storageRef) {
        this.owner = owner;
        this.fileName = fileName;
        this.task = task;
        this.tempFile = tempFile;
        this.decryptor = decryptor;
        this.storageRef = storageRef;
    }

    @Override
    public final void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        String tag = DownloadPhotoTask.TAG;
        StringHelper.logConcatTwo(fileName, " - onSuccess()", tag);
        // The streams start as null so the finally block closes only those that were opened.
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            //decrypt the downloaded temp file into the final photo file
            File file = FileUtils.createFile(task.getUri().getLastPathSegment());
            output = new FileOutputStream(file);
            input = new FileInputStream(tempFile);
            // Reads the encrypted bytes from the temp file and writes the decrypted bytes into the
            // final file.
            decryptor.decrypt2(storageRef.getPath(), input, output);
            AppLogger.logDebug(tag, "doDownloadMeasurementPhoto: success");
            // Status 0 deletes the task and sends it to the photo-sync update. The owner's
            // notifyResult then deletes the temp file at tempPath, before the finally block closes
            // the streams.
            owner.updateStatus(task, 0, true);
            owner.notifyResult(0);
        } catch (Exception e) {
            AppLogger.logDebug(tag,
                    "doDownloadMeasurementPhoto() :src:" + fileName + ", getBytesTransferred(): " + taskSnapshot.getBytesTransferred());
            AppLogger.logThrowable(tag, e);
            AppLogger.logErrorWithException(tag, "doDownloadMeasurementPhoto:onFailure", e);
            // Errors while creating the file or decrypting go through the same code parser as
            // Storage failures.
            int errorCause = StorageErrorParser.parseErrorCode(e);
            owner.updateStatus(task, errorCause, true);
            owner.notifyResult(errorCause);
        } finally {
            // Each close has its own try, so a failing close is only logged and does not skip the
            // rest.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    AppLogger.logThrowable(DownloadPhotoTask.TAG, e);
                }
            }
            // Flush and close are tried separately, so close still runs when flush throws.
            if (output != null) {
                try {
                    output.flush();
                } catch (IOException e) {
                    AppLogger.logThrowable(DownloadPhotoTask.TAG, e);
                }
                try {
                    output.close();
                } catch (IOException e) {
                    AppLogger.logThrowable(DownloadPhotoTask.TAG, e);
                }
            }
        }
    }
}
