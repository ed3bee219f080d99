/*
 * Wraps an ImageView button that shows or hides a group of target views. The button's initial icon
 * depends on whether the first target is visible, and clicks go to a ChartAnimateToggleListener
 * that is given this toggle, the callback and both icons. The nested Callback interface lists the
 * events a toggle reports, and NoOpCallback implements all of them by logging, so subclasses
 * override only the ones they need.
 */
package app.chart.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.util.StringHelper;
import app.log.AppLogger;

public class ChartOptionToggle {

    /**
     * Static, so it is shared by every toggle; each constructor appends its instanceName to the
     * current value.
     */
    public static String TAG = "COVHB.";
    public final ImageView button;
    public final Object lock = new Object();
    /**
     * The constructor reads index 0, so the array passed in must hold at least one view.
     */
    public View[] targetViews;
    public int descriptionResId;
    public Callback callback;

    public ChartOptionToggle(final Context context, final String instanceName, final View[] targetViews,
                             @DrawableRes final int closedResId, @DrawableRes final int openResId, @StringRes final int descriptionResId,
                             final Callback callback) {
        super();
        TAG = StringHelper.appendTwoStrReturn(new StringBuilder(), TAG, instanceName);
        AppLogger.logDebug(TAG, "create");
        this.targetViews = targetViews;
        this.descriptionResId = descriptionResId;
        this.callback = callback;

        button = new ImageView(context);
        // The same resource backs getDescription, so the accessibility text and that string always
        // match.
        button.setContentDescription(context.getString(this.descriptionResId));
        // Set closed or open icon depending if target view is currently shown
        button.setImageResource((this.targetViews[0].getVisibility() == View.VISIBLE) ? openResId : closedResId);
        button.setOnClickListener(new ChartAnimateToggleListener(this, callback, closedResId, openResId));
    }

    /**
     * Only the array is replaced; the button's icon and click listener stay as they are.
     */
    public void bindViews(final View[] targetViews) {
        AppLogger.logDebug(TAG, "bind()");
        this.targetViews = targetViews;
    }

    public String getDescription(final Context context) {
        return context.getString(descriptionResId);
    }

    /**
     * Null views are ignored, so callers need not check each target first; showView below behaves
     * the same way.
     */
    public void hideView(final View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(final View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface Callback {
        void onClosing2();

        void showGoPremiumActivity2();

        void onOpening2();

        void refreshChart2();

        void refreshOnlyLine2();
    }

    /**
     * Each method only writes a debug log that names the unhandled event.
     */
    public static class NoOpCallback implements Callback {
        @Override
        public void onClosing2() {
            AppLogger.logAtLevel(android.util.Log.DEBUG, TAG, "onClosing() not implemented");

        }

        @Override
        public void showGoPremiumActivity2() {
            AppLogger.logAtLevel(android.util.Log.DEBUG, TAG, "showGoPremiumActivity() not implemented");

        }

        @Override
        public void onOpening2() {
            AppLogger.logAtLevel(android.util.Log.DEBUG, TAG, "onOpening() not implemented");

        }

        @Override
        public void refreshChart2() {
            AppLogger.logAtLevel(android.util.Log.DEBUG, TAG, "refreshChart() not implemented");

        }

        @Override
        public void refreshOnlyLine2() {
            AppLogger.logAtLevel(android.util.Log.DEBUG, TAG, "refreshOnlyLine() not implemented");

        }
    }
}
