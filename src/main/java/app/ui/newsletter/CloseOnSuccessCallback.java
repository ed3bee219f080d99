/*
 * Callback that closes the subscribe screen through its back navigation only when the completion
 * value is true; on false the screen stays open.
 */
package app.ui.newsletter;

import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.core.Callback;

public final class CloseOnSuccessCallback implements Callback {
    public final SubscribeToNewsletterActivity activity;

    public CloseOnSuccessCallback(final SubscribeToNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Object isSuccessful) {
        // The value must be a non-null Boolean, as the cast and unboxing fail otherwise.
        if ((Boolean) isSuccessful) {
            this.activity.onBackPressed();
        }
    }
}
