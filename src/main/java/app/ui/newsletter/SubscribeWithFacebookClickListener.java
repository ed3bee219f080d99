/*
 * Click handler that starts the Facebook subscription path by launching the Facebook login with
 * the email read permission, when the activity allows subscribing.
 */
package app.ui.newsletter;

import android.view.View;

import com.facebook.login.LoginManager;
import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;

import app.log.AppLogger;

import java.util.Arrays;

public final class SubscribeWithFacebookClickListener implements View.OnClickListener {
    public final SubscribeToNewsletterActivity activity;

    public SubscribeWithFacebookClickListener(final SubscribeToNewsletterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final SubscribeToNewsletterActivity activity = this.activity;
        if (activity.canSubscribe()) {
            AppLogger.logDebug(SubscribeToNewsletterActivity.TAG, "subscribeWithFacebook()");
            // Ignore the click while another subscription is running
            if (!activity.isFacebookSubscribing && !activity.isGoogleSubscribing) {
                // The flag is set and the buttons disabled before the login starts, so further
                // taps on either subscribe button are ignored while a flow runs; the login result
                // arrives asynchronously through LoginManager.
                activity.isFacebookSubscribing = true;
                activity.setButtonsEnabled(false);
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{"email"}));
            }
        }
    }
}
