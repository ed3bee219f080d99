/*
 * Click handler for the FAQ help link in the restore view. It logs a "start_help_faq" event and
 * opens a fixed web page through a view intent.
 */
package app.restore;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.App;

import app.analytics.FirebaseEvents;
import app.ui.common.BaseBillingActivity;
import app.core.AppStrings;

public final class HelpFaqClickListener implements View.OnClickListener {

    public final FirebaseAnalytics analytics;
    public final BaseBillingActivity activity;

    public HelpFaqClickListener(FirebaseAnalytics analytics, BaseBillingActivity activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tag = RestoreFlow.TAG;
        // Returns early, logging no event and opening nothing, when App.skipIfTestLab returns true
        // for this tag.
        if (App.skipIfTestLab(tag, "restore view 2 faq help")) {
            return;
        }
        FirebaseEvents.logEvent2(tag, analytics, "start_help_faq");
        String baseUrl = "https://linktr.ee/example";
        // Unlike the video help handler, this starts the intent directly, with no fallback
        // message.
        activity.startActivity(AppStrings.viewUrlIntent(baseUrl));
    }
}
