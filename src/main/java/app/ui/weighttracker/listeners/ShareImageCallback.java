/*
 * Handles the result of building the weight tracker share image. A non-null Uri increments the
 * stored shared count and tells the activity the image is ready. A null Uri shows an error
 * instead.
 */
package app.ui.weighttracker.listeners;

import android.net.Uri;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;
import app.support.PrefHelper;

public final class ShareImageCallback implements Callback<Uri> {

    public final WeightTrackerActivity activity;

    public ShareImageCallback(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Uri uri) {
        if (uri != null) {
            PrefHelper.increment2("com.valvino.bodydiary.WEIGHT_TRACKER_SHARED_COUNT");
            activity.onShareImageReady();
        } else {
            activity.showError(activity.createError("Failed to create WT image.", null));
        }
    }
}
