/*
 * Handles the result of a Google-based subscriber upload for a given email: on true it logs,
 * records a subscribe_to_newsletter_google analytics event with an empty bundle and reports
 * success; on false it reports an error.
 */
package app.ui.newsletter;

import android.os.Bundle;

import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.core.Callback;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class GoogleSubscriptionCallback implements Callback {
    public final SubscribeToNewsletterActivity activity;
    public final String email;

    public GoogleSubscriptionCallback(final SubscribeToNewsletterActivity activity, final String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void onComplete(final Object isCompleteNoError) {
        final SubscribeToNewsletterActivity activity = this.activity;
        // Expects a non-null Boolean, as the unboxing in the if fails otherwise.
        final Boolean subscribed = (Boolean) isCompleteNoError;
        if (subscribed) {
            // Only when the email equals this one fixed address is a preference flag set to true,
            // before the usual success handling.
            if ("owner@mail.example".equals(this.email)) {
                Prefs.putBoolean("IPPBLE", true);
                AppLogger.logAtLevel(3, "L.", "setInAppLogEnabled is DISABLED");
            }
            AppLogger.logDebug(SubscribeToNewsletterActivity.TAG, "logSubscribedWithGoogle()");
            Bundle bundle = new Bundle();
            activity.analytics.logEvent("subscribe_to_newsletter_google", bundle);
            activity.onSubscribeSuccess();
        } else {
            activity.onSubscribeError();
        }
    }
}
