/*
 * Click handler for skipping the newsletter: it logs, records a subscribe_to_newsletter_skipped
 * analytics event with an empty bundle, and closes the activity with finish rather than back
 * navigation.
 */
package app.ui.newsletter;

import android.os.Bundle;
import android.view.View;

import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.log.AppLogger;

public final class SkipSubscribeClickListener implements View.OnClickListener {
    public final SubscribeToNewsletterActivity activity;

    public SkipSubscribeClickListener(final SubscribeToNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final SubscribeToNewsletterActivity activity = this.activity;
        AppLogger.logDebug(SubscribeToNewsletterActivity.TAG, "logSkipSubscribe()");
        Bundle bundle = new Bundle();
        activity.analytics.logEvent("subscribe_to_newsletter_skipped", bundle);
        activity.finish();
    }
}
