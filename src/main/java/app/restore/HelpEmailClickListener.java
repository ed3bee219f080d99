/*
 * Click handler that logs a "start_help_email" analytics event and then asks the activity to open
 * a feedback email tagged HELP-START-RESTORE.
 */
package app.restore;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseEvents;
import app.ui.common.BaseBillingActivity;

public final class HelpEmailClickListener implements View.OnClickListener {

    public final FirebaseAnalytics analytics;
    public final BaseBillingActivity activity;

    public HelpEmailClickListener(FirebaseAnalytics analytics, BaseBillingActivity activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FirebaseEvents.logEvent2(RestoreFlow.TAG, analytics, "start_help_email");
        activity.sendFeedbackViaEmail2("HELP-START-RESTORE");
    }
}
