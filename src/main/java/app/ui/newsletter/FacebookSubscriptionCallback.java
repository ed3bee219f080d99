/*
 * Handles the result of a Facebook-based subscriber upload: on true it logs, records a
 * subscribe_to_newsletter_facebook analytics event with an empty bundle and reports success to the
 * activity; on false it reports an error.
 */
package app.ui.newsletter;

import android.os.Bundle;

import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.core.Callback;
import app.log.AppLogger;

public final class FacebookSubscriptionCallback implements Callback {
    public final SubscribeToNewsletterActivity activity;

    public FacebookSubscriptionCallback(final SubscribeToNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Object isCompleteNoError) {
        final SubscribeToNewsletterActivity activity = this.activity;
        // The value must be a non-null Boolean; a null would fail when unboxed in the if.
        final Boolean subscribed = (Boolean) isCompleteNoError;
        if (subscribed) {
            AppLogger.logDebug(SubscribeToNewsletterActivity.TAG, "logSubscribedWithFb()");
            Bundle bundle = new Bundle();
            activity.analytics.logEvent("subscribe_to_newsletter_facebook", bundle);
            activity.onSubscribeSuccess();
        } else {
            activity.onSubscribeError();
        }
    }
}
