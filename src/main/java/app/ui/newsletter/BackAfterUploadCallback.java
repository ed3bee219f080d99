/*
 * Callback that ignores the upload result and returns the subscribe activity through its back
 * navigation once an upload finishes, whether it succeeded or failed.
 */
package app.ui.newsletter;

import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.core.Callback;

public final class BackAfterUploadCallback implements Callback {
    public final SubscribeToNewsletterActivity activity;

    public BackAfterUploadCallback(final SubscribeToNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Object unused) {
        this.activity.onBackPressed();
    }
}
