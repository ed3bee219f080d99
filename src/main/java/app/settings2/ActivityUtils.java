package app.settings2;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

import app.log.AppLogger;
import app.support.PrefHelper;

public class ActivityUtils {

	public final static String TAG = "s";


	/**
	 * Checks if the activity is alive
	 * <p/>
	 * @param activity - Weak reference to the activity
	 * @return true - if the activity is set and not finishing, false otherwise
	 */
	public final boolean isActivityAlive(final WeakReference<Activity> activity) {
		// The reference is read twice; the activity could be collected between the calls.
		return activity != null && activity.get() != null && !activity.get().isFinishing();
	}

	/**
	 * Asks Play for the in-app review flow; InAppReviewListener launches it when Play gives a
	 * ReviewInfo, ReviewCompletedListener saves the completed timestamp.
	 */
	public final void tryToStartInAppReviewFlow(final Activity activity, final FirebaseAnalytics analytics) {
		AppLogger.logInfo(TAG, "tryToStartInAppReviewFlow() [ start ]");
		PrefHelper.saveTimestamp("com.valvino.bodydiary.TIMESTAMP_LAST_IN_APP_REVIEW_ATTEMPT");
		final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
		reviewManager.requestReviewFlow().addOnCompleteListener(
				new InAppReviewListener(this, new WeakReference<>(activity), analytics, reviewManager));
	}
}
