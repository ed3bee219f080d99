/*
 * Closes the in-review activity when the attached view is clicked, by calling finish() on the
 * activity passed at construction.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

public final class InReviewCloseListener implements View.OnClickListener
{
    private final InReviewActivity activity;

    public InReviewCloseListener(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.finish();
    }
}
