/*
 * Hides the view given at construction and starts the activity's email feedback with a label built
 * from the review index, so index 3 passes "InReview 3".
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.log.AppLogger;

public final class InReviewLogClickListener implements View.OnClickListener
{
    private final InReviewActivity activity;
    private final View view;
    private final int reviewIndex;

    public InReviewLogClickListener(final InReviewActivity activity, final View view,
        final int reviewIndex)
    {
        this.activity = activity;
        this.view = view;
        this.reviewIndex = reviewIndex;
    }

    @Override
    public final void onClick(final View clickedView)
    {
        AppLogger.logDebug(InReviewActivity.TAG, "onClick() ok");
        view.setVisibility(View.GONE);
        activity.sendFeedbackViaEmail2("InReview " + reviewIndex);
    }
}
