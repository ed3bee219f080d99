/*
 * Tries to open an email app with a support request and falls back to an in-app support dialog.
 * The subject comes from a string resource formatted with the app name plus a fixed version
 * suffix. The body carries the support id and a feedback header. When Crashlytics is enabled, the
 * support id is also recorded as an exception and reports are sent, so the request can be matched
 * to a crash-report entry. Any exception on that path is reported the same way and then leads to
 * the fallback dialog.
 */
package app.premium.subscribe;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.premium.SubscribeActivity;

import app.core.AppStrings;
import app.log.AppLogger;
import app.support.FeedbackHelper;
import app.support.StartupLogger;

public final class SubscribeContactSupportClickListener implements View.OnClickListener {

    @NonNull
    public final SubscribeActivity activity;

    @Override
    public final void onClick(View it) {
        SubscribeActivity activity = this.activity;
        // On a test-lab device the click returns here, with neither email nor dialog.
        if (App.skipIfTestLab(SubscribeActivity.TAG, "sendCantAffordEmail()")) return;


        String str = FeedbackHelper.TAG;
        // The flag stays false if anything throws before tryStartActivity returns, and that also
        // triggers the fallback dialog.
        boolean emailSent = false;
        try {
            Resources res = activity.getResources();
            int resId = R.string.cant_afford_email_subject;
            str = res.getString(resId, activity.getString(com.valvino.survey.R.string.app_name)) + " v.1.6.2(1112)";

            String id2 = App.getSupportId2();
            // The user id is set whether or not Crashlytics is enabled. Only the recording and
            // sending below depend on the flag.
            AppLogger.crashlytics.setUserId(id2);


            if (AppLogger.crashlyticsEnabled) {
                // The exception message is the support id, so the report can be found from the id
                // quoted in the email.
                AppLogger.crashlytics.recordException(new RuntimeException(id2));
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(FeedbackHelper.TAG);
            }

            emailSent = AppStrings.tryStartActivity(activity, AppStrings.buildEmailIntent(activity, "contact@support.example", str,
                    "Request id: " + id2 + ", " + FeedbackHelper.buildFeedbackHeader(activity)));
        } catch (Exception ex) {
            // A failure is reported the same way as the request, and execution then falls through
            // to the dialog.
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(ex);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(FeedbackHelper.TAG);
            }
        }

        // no mail app could take the request, show the support dialog instead
        if (!emailSent) {
            activity.showCustomDialog(activity.createContactSupportDialog());
        }
    }

    public SubscribeContactSupportClickListener(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
