/*
 * Same effect as InReviewDismissViewListener: a click calls the activity's showLetUsOnGooglePlay
 * with the view given at construction.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

public final class InReviewViewClickListener implements View.OnClickListener
{
    private final InReviewActivity activity;
    private final View view;

    public InReviewViewClickListener(final InReviewActivity activity, final View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.showLetUsOnGooglePlay(this.view);
    }
}
