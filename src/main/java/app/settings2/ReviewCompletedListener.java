/*
 * Runs when the in-app review flow finishes and, if the activity is still alive, logs a completion
 * event and saves the time under the last-review-completed key. The task's success is not
 * inspected, so any completion is recorded the same way. If the activity is gone, nothing is
 * recorded.
 */
package app.settings2;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

import app.log.AppLogger;
import app.analytics.FirebaseEvents;
import app.support.PrefHelper;

public final class ReviewCompletedListener implements OnCompleteListener {

    public final ActivityUtils         controller;
    public final WeakReference         activityRef;
    public final FirebaseAnalytics   analytics;

    public ReviewCompletedListener(final ActivityUtils controller, final WeakReference activityRef, final
                            FirebaseAnalytics analytics) {
        this.controller = controller;
        this.activityRef = activityRef;
        this.analytics = analytics;
    }

    @Override
    public void onComplete(final Task task) {
        if (this.controller.isActivityAlive(this.activityRef)) {
            FirebaseEvents.logEvent2(ActivityUtils.TAG, this.analytics, "in_app_review_completed");
            PrefHelper.saveTimestamp("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_COMPLETED");
            AppLogger.logInfo(ActivityUtils.TAG, "tryToStartInAppReviewFlow() review flow completed. [ end ]");
        }
    }
}
