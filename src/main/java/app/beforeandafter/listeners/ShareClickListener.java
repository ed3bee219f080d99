package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Builds the image of the card and shares it; a failure opens the problem-report dialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public ShareClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        activity.createImageFile(uri -> {
            // A null uri means the image file could not be built; the uri is only checked here,
            // not passed on.
            if (uri != null) {
                activity.shareImage();
            } else {
                activity.showCustomDialog(activity.createReportProblemDialog("Failed to create B&A image", null));
            }
        });
    }
}
