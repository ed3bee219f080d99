/*
 * Adapter that receives an upload's completion value as an OnCompletionListener, logs it, and
 * passes it unchanged to an app Callback.
 */
package app.ui.newsletter;

import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;
import com.valvino.survey.OnCompletionListener;

import app.core.Callback;
import app.log.AppLogger;

public final class UploadCompletionForwarder implements OnCompletionListener {
    public final Callback callback;

    public UploadCompletionForwarder(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object isComplete) {
        // The cast fails for anything but a Boolean, while a null passes through to the callback.
        final Boolean completed = (Boolean) isComplete;
        AppLogger.logDebug(SubscribeToNewsletterActivity.TAG, "onComplete upload of newsletter user: " + completed);
        this.callback.onComplete(completed);
    }
}
