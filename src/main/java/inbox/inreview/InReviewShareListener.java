/*
 * Starts sharing the in-review screen as an image by posting InReviewImageShareTask to the
 * activity's handler, guarded by the activity's isSharing flag, which InReviewImageCreatedCallback
 * clears.
 */
package inbox.inreview;

import android.os.Handler;
import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.log.AppLogger;

public final class InReviewShareListener implements View.OnClickListener
{
    private final InReviewActivity activity;

    public InReviewShareListener(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        AppLogger.logInfo(InReviewActivity.TAG, "Share inReview screen");
        // Ignore clicks while an image is already being created
        if (!activity.isSharing) {
            activity.isSharing = true;
            if (activity.handler == null) {
                // Created lazily on the thread running onClick, the UI thread, so the task runs
                // there after a 2 ms delay.
                activity.handler = new Handler();
            }
            activity.handler.postDelayed(new InReviewImageShareTask(activity), 2L);
        }
    }
}
