/*
 * Click handler that starts the Google subscription path when the activity allows subscribing. It
 * marks the Google flow as running and disables the buttons before firing the link-account event,
 * so further taps on either subscribe button are ignored while either flag stays set.
 */
package app.ui.newsletter;

import android.view.View;

import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.events.OnLinkAccountEvent;
import app.log.AppLogger;

public final class GoogleSubscribeClickListener implements View.OnClickListener {
    public final SubscribeToNewsletterActivity activity;

    public GoogleSubscribeClickListener(final SubscribeToNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final SubscribeToNewsletterActivity activity = this.activity;
        if (activity.canSubscribe()) {
            AppLogger.logDebug(SubscribeToNewsletterActivity.TAG, "subscribeWithGoogle()");
            // Ignore the click while another subscription is running
            if (!activity.isFacebookSubscribing && !activity.isGoogleSubscribing) {
                activity.isGoogleSubscribing = true;
                activity.setButtonsEnabled(false);
                activity.onLinkAccountEventReceived(new OnLinkAccountEvent(false));
            }
        }
    }
}
