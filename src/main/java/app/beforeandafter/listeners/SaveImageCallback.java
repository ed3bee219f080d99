/*
 * Callback for the result of building the before-and-after image. A non-null Uri shows a tooltip
 * anchored to the stored view, with the file path and the before_and_after string. A null Uri
 * opens a report-problem dialog instead.
 */
package app.beforeandafter.listeners;

import android.net.Uri;
import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import app.core.Callback;

public final class SaveImageCallback implements Callback {
    public final BeforeAndAfterActivity activity;
    public final View view;

    public SaveImageCallback(final BeforeAndAfterActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onComplete(final Object data) {
        // Data must be a Uri or null; any other type fails the cast.
        final Uri uri = (Uri) data;

        if (uri != null) {
            final String intro = activity.getString(R.string
                    .before_and_after);
            activity.showTooltip(view,
                    uri.getPath(),
                    intro
            );
        } else {
            activity.showCustomDialog(activity.createReportProblemDialog(
                    "Failed to create B&A image",
                    null
            ));
        }
    }
}
