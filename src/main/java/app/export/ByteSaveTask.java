/*
 * Writes the byte array from the task's ByteData parameter to a newly created image file and
 * returns a file Uri for it, or null when creating or writing the file fails.
 */
package app.export;

import android.net.Uri;

import app.core.FileUtils;
import app.core.FileUtils2;
import app.task.base.CallbackTask;
import app.log.AppLogger;

import java.io.File;
import java.io.IOException;

public class ByteSaveTask extends CallbackTask<ByteSaveTask.ByteData, Void, Uri> {

    public static final String TAG = ByteSaveTask.class.getSimpleName();

    @Override
    public Uri doInBackground(Void... voids) {
        AppLogger.logInfo(TAG, "START");

        boolean success = true;
        File dstFile = null;
        try {
            // Save locally
            dstFile = FileUtils.createImageFile();
            AppLogger.logInfo(TAG, "dstFile " + dstFile.getPath());
        } catch (IOException e) {
            AppLogger.logThrowable(TAG, e);
            success = false;
        }

        // Writing is attempted only when the file was created, so dstFile is non-null here.
        if (success) {
            try {
                FileUtils2.writeBytesToFile(dstFile, param.data, false);
            } catch (Exception e) {
                AppLogger.logThrowable(TAG, e);
                success = false;
            }
        }

        Uri uri = null;
        if(success) {
            uri = Uri.fromFile(dstFile);
            AppLogger.logInfo(TAG, "File created: " + uri.getPath());
        }

        AppLogger.logInfo(TAG, "END success: " + success);
        return uri;
    }

    /**
     * Only the byte array is kept; the name argument is not stored.
     */
    public static class ByteData {
        public final byte[] data;

        public ByteData(String name, byte[] data) {
            this.data = data;
        }
    }
}
