/*
 * Handles cancellation of a URI photo upload by logging at level 3 and then reporting the fixed
 * code 1, rather than a parsed error, to UriPhotoUploader. The status update receives true as its
 * third argument and comes before the result notification.
 */
package app.profile.upload;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnCanceledListener;
import com.valvino.bodydiary.datasource.model.PendingTask;

public final class TextUploadCanceledListener implements OnCanceledListener {

    public final UriPhotoUploader owner;
    public final String text;
    public final PendingTask task;

    public TextUploadCanceledListener(final UriPhotoUploader owner, final String text, final PendingTask pt) {
        this.owner = owner;
        this.text = text;
        this.task = pt;
    }

    @Override
    public void onCanceled() {
        AppLogger.logAtLevel(3, UriPhotoUploader.TAG, text + ":onCanceled");
        owner.updateStatus(task, 1, true);
        owner.notifyResult(1);
    }
}
