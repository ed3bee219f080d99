/*
 * Click handler for the new-user option. It logs an info line and a "start_new" analytics event,
 * then asks the presenter to begin a fresh registration with the given activity.
 */
package app.restore;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseEvents;
import app.ui.common.BaseBillingActivity;
import app.log.AppLogger;

public final class NewUserClickListener implements View.OnClickListener {

    public final RestoreFlow presenter;
    public final FirebaseAnalytics analytics;
    public final BaseBillingActivity activity;

    public NewUserClickListener(RestoreFlow presenter,
                                FirebaseAnalytics analytics,
                                BaseBillingActivity activity) {
        this.presenter = presenter;
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = RestoreFlow.TAG;
        AppLogger.logInfo(tag, "Clicked new user");
        // The event is logged before the presenter call, so it is recorded even if starting the
        // registration throws.
        FirebaseEvents.logEvent2(tag, analytics, "start_new");
        presenter.startNewRegistration2(activity);
    }
}
