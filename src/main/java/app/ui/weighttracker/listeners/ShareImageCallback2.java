/*
 * Receives the Uri of a prepared shareable image. With a Uri, it shares the image with the stored
 * view and a localized title; with null, it shows an error.
 */
package app.ui.weighttracker.listeners;

import android.net.Uri;
import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.core.Callback;

public final class ShareImageCallback2 implements Callback<Uri> {
    private final WeightTrackerActivity activity;
    private final View view;

    public ShareImageCallback2(WeightTrackerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onComplete(Uri uri) {
        if (uri != null) {
            // uri.getPath() passes only the path part of the Uri, not the full Uri string.
            this.activity.shareImage(this.view, uri.getPath(), this.activity.getString(R.string.your_weight_tracker));
        } else {
            this.activity.showError(this.activity.createError("Failed to create WT shareable image.", null));
        }
    }
}
