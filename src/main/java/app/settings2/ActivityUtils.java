package app.settings2;

import android.app.Activity;

import java.lang.ref.WeakReference;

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
}
