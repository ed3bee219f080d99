/*
 * Click handler for the video help link in the first restore dialog. It logs a "start_help_video"
 * event and opens a fixed video address.
 */
package app.restore;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;

import app.analytics.FirebaseEvents;
import app.ui.common.BaseBillingActivity;
import app.core.AppStrings;

public final class HelpVideoClickListener implements View.OnClickListener {

    public final FirebaseAnalytics analytics;
    public final BaseBillingActivity activity;

    public HelpVideoClickListener(FirebaseAnalytics analytics, BaseBillingActivity activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tag = RestoreFlow.TAG;
        // Returns early, with no event and no intent, when App.skipIfTestLab returns true.
        if (App.skipIfTestLab(tag, "restore dialog 1 help")) {
            return;
        }
        FirebaseEvents.logEvent2(tag, analytics, "start_help_video");
        String baseUrl = "https://www.youtube.com/watch?v=MzCzh7c32qI";
        Intent intent = AppStrings.viewUrlIntent(baseUrl);
        // The no-app-found string is handed to startActivityOrToast as the message used when the
        // intent cannot be started.
        AppStrings.startActivityOrToast(activity, intent, R.string.error_no_app_found);
    }
}
