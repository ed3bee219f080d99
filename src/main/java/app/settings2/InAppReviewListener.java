/*
 * Handles the result of requesting a ReviewInfo from the Play review API. It acts only while the
 * activity held in activityRef is still alive. On success it logs an analytics event and launches
 * the review flow on that activity, chaining ReviewCompletedListener to record completion. On
 * failure it reports the exception to Crashlytics when enabled and logs an error.
 */
package app.settings2;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

import app.log.AppLogger;
import app.analytics.FirebaseEvents;
import app.support.StartupLogger;

public final class InAppReviewListener implements OnCompleteListener {

    /**
     * activityRef is a raw WeakReference, but it must hold an Activity because onComplete casts
     * its referent to one. Holding it weakly means this listener does not keep the activity alive.
     */
    public final ActivityUtils         controller;
    public final WeakReference         activityRef;
    public final FirebaseAnalytics   analytics;
    public final ReviewManager reviewManager;

    public InAppReviewListener(final ActivityUtils controller, final WeakReference  activityRef, final
                        FirebaseAnalytics analytics, final ReviewManager reviewManager) {
        this.controller = controller;
        this.activityRef = activityRef;
        this.analytics = analytics;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(final Task task) {
        // If the activity is gone, the result is ignored and nothing is logged or launched.
        if (this.controller.isActivityAlive(this.activityRef)) {
            // We can get the ReviewInfo object
            if (task.isSuccessful()) {
                AppLogger.logDebug(ActivityUtils.TAG, "tryToStartInAppReviewFlow() launching review flow");
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

                FirebaseEvents.logEvent2(ActivityUtils.TAG, this.analytics, "in_app_review_started");
                Task flow = this.reviewManager.launchReviewFlow((Activity) this.activityRef.get(), reviewInfo);
                flow.addOnCompleteListener(new ReviewCompletedListener(this.controller, this.activityRef, this.analytics));
            } else {
                // The report is sent only when Crashlytics is enabled and the task carries an
                // exception. The error log below is written in either case.
                if (AppLogger.crashlyticsEnabled && task.getException() != null) {
                    AppLogger.crashlytics.recordException(task.getException());
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(ActivityUtils.TAG);
                }
                AppLogger.logError(ActivityUtils.TAG, "tryToStartInAppReviewFlow() Problem getting ReviewInfo object. " +
                        "[ " +
                        "end" +
                        " ]");
            }
        }
    }

}
