/*
 * Google form uploader that turns its completion and error hooks into a single true or false
 * notification for the listener.
 */
package app.ui.newsletter;

import android.content.Context;

import com.valvino.survey.GoogleFormUploader;
import com.valvino.survey.OnCompletionListener;

import java.lang.ref.WeakReference;

public class NewsletterUploader extends GoogleFormUploader {

    public OnCompletionListener<Boolean> listener;

    public NewsletterUploader(final WeakReference<Context> activityRef, final String formId) {
        super(activityRef, formId);
    }

    @Override
    public void onUploadComplete() {
        super.onUploadComplete();

        // The listener is cleared after it fires, so it is notified at most once; with no listener
        // set the result is dropped.
        if (listener != null) {
            this.listener.onComplete(true);
            this.listener = null;
        }
    }

    @Override
    public void onUploadError() {
        super.onUploadError();

        if (listener != null) {
            this.listener.onComplete(false);
            this.listener = null;
        }
    }


}
