/*
 * Receives the result of an asynchronous key lookup. With a key it starts the photo download on
 * DownloadPhotoTask; when no key came back it finishes the task with code 5.
 */
package app.profile.upload;

import com.valvino.bodydiary.datasource.model.PendingTask;

import app.core.Callback;
import app.log.AppLogger;
import app.support.StartupLogger;

public final class ProfilePhotoCompleteListener implements Callback {
    public final DownloadPhotoTask downloader;
    public final PendingTask task;

    public ProfilePhotoCompleteListener(DownloadPhotoTask downloader, PendingTask task) {
        this.downloader = downloader;
        this.task = task;
    }

    @Override
    public final void onComplete(Object result) {
        String key = (String) result;

        if (key == null) {
            downloader.updateStatus(task, 5, true);
            downloader.notifyResult(5);
        } else {
            // If starting the download throws, the exception goes to crash reporting when that is
            // enabled. It is then routed through the normal failure path, with the task's URI
            // string as the log tag.
            try {
                downloader.downloadPhoto(key, task);
            } catch (Exception e) {
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(DownloadPhotoTask.TAG);
                }
                new MeasurementPhotoFailureListener(downloader, task.getUriStr(), task).onFailure(e);
            }
        }
    }
}
