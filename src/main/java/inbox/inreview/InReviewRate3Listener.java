/*
 * Passes the view given at construction and a fixed value of 3 to the activity's
 * showLetUsKnowViaEmail; the sibling listeners pass 1 and 2.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

public final class InReviewRate3Listener implements View.OnClickListener
{
    private final InReviewActivity activity;
    private final View view;

    public InReviewRate3Listener(final InReviewActivity activity, final View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.showLetUsKnowViaEmail(this.view, 3);
    }
}
