/*
 * Checks the entered social media username and, if one is present, opens an email to support with
 * the username, the chosen network and a support request id. The id also becomes the crash
 * reporter's user id and, when reporting is on, is sent as a recorded exception. If building or
 * launching the email fails, or no app handles it, a contact-support dialog is shown instead.
 */
package app.promo;

import android.view.View;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.promo.PromoSMActivity;

import app.core.AppStrings;
import app.core.ViewAnimations;
import app.common.util.views.FieldUtils;
import app.log.AppLogger;
import app.support.StartupLogger;
import app.util.StringHelper;

public final class SendUsernameClickListener implements View.OnClickListener {

    public final PromoSMActivity activity;

    public SendUsernameClickListener(PromoSMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty field puts an error on the input layout and shakes it; the other path clears
        // that error before sending.
        if (FieldUtils.isEmpty(this.activity.promoUsernameEt)) {
            this.activity.promoUsernameTil.setError(this.activity.getString(R.string.error_cannot_be_empty));
            ViewAnimations.shake(this.activity, this.activity.findViewById(R.id.promo_username_til), 50);
        } else {
            this.activity.promoUsernameTil.setError(null);
            // The username is trimmed before use, while the emptiness test above runs on the field
            // itself.
            String username = this.activity.promoUsernameEt.getText().toString().trim();
            String socialMediaName = this.activity.caller;
            String tag = PromoSMActivity.TAG;

            // When skipIfTestLab returns true the whole send is skipped, so neither the email nor
            // the dialog appears.
            if (!App.skipIfTestLab(tag, "sendUsernameViaEmail()")) {
                StringHelper.logFourStrings("doSendUsernameViaEmail() username: ", username, ", socialMediaName: ", socialMediaName, tag);
                boolean started;
                try {
                    String requestCoupon = this.activity.getString(R.string.request_coupon);
                    String appName = this.activity.getString(com.valvino.survey.R.string.app_name);
                    String subject = requestCoupon + " - " + appName + " v." + "1.6.2" + "(" + 1112 + ")";
                    String requestId = App.getSupportId2();
                    // The same request id goes into the crash reports and the email body, so a
                    // report and a message can be matched.
                    AppLogger.crashlytics.setUserId(requestId);
                    if (AppLogger.crashlyticsEnabled) {
                        // the request id is reported so that the request can be matched later
                        AppLogger.crashlytics.recordException(new RuntimeException(requestId));
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(tag);
                    }
                    String body = "Username: " + username + "\nSocial Media: " + socialMediaName + "\nRequest id: " + requestId + "\n";
                    // started is false when no activity resolves the email intent, which leads to
                    // the dialog below.
                    started = this.activity.startActivityIfResolves(AppStrings.buildEmailIntent(this.activity, "contact@support.example", subject, body));
                } catch (Exception e) {
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(PromoSMActivity.TAG);
                    }
                    started = false;
                }
                if (!started) {
                    this.activity.showCustomDialog(this.activity.createContactSupportDialog());
                }
            }
        }
    }
}
