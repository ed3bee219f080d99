/*
 * Leaves the splash screen for the next activity after a notification click. It copies the
 * notification-specific extras onto the new intent and strips them from the splash intent, then
 * closes the splash screen with a fade transition.
 */
package app.activity;

import android.content.Intent;

import app.log.AppLogger;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.SplashActivity;

public final class NotificationEnterRunnable implements Runnable {
    public final SplashActivity activity;

    public NotificationEnterRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity activity = this.activity;
        AppLogger.logDebug(SplashActivity.TAG, "enterAppFromNotificationClick()");

        // enter app from notification click
        Intent intent = new Intent(activity, activity.getNextActivityClass());
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the started activity
        // becomes the only one in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (activity.getIntent() != null) {
            // The add-weight flag takes precedence. The app action is forwarded only when that
            // flag is absent or false.
            if (activity.getIntent().getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", false)) {
                intent.putExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", true);
                // Removing the extra from the splash intent means a later pass over the same
                // intent does not forward it a second time.
                activity.getIntent().removeExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION");
            } else if (activity.getIntent().hasExtra("EXTRA_APP_ACTION")) {
                int extraAppAction = activity.getIntent().getIntExtra("EXTRA_APP_ACTION", -1);
                intent.putExtra("EXTRA_APP_ACTION", extraAppAction);
                activity.getIntent().removeExtra("EXTRA_APP_ACTION");

                // The review type and date are forwarded only for the SHOW_IN_REVIEW action, each
                // defaulting to 0 if absent. Unlike the action, they are left on the splash
                // intent.
                if (extraAppAction == AppAction.SHOW_IN_REVIEW.ordinal()) {
                    int extraInReviewType = activity.getIntent().getIntExtra("EXTRA_IN_REVIEW_TYPE", 0);
                    int extraInReviewDateValue = activity.getIntent().getIntExtra("EXTRA_IN_REVIEW_DATE_VALUE", 0);
                    intent.putExtra("EXTRA_IN_REVIEW_TYPE", extraInReviewType);
                    intent.putExtra("EXTRA_IN_REVIEW_DATE_VALUE", extraInReviewDateValue);
                }
            }
        }

        // The splash activity finishes right after launching the target, and the fade transition
        // is set afterwards so it applies to this switch.
        activity.startActivity(intent);
        activity.finish();
        // set our nice fade in animation
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
