/*
 * Forwards a click to the activity's showLetUsOnGooglePlay, passing the view given at
 * construction; the clicked view is ignored.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

public final class InReviewDismissViewListener implements View.OnClickListener
{
    private final InReviewActivity activity;
    private final View view;

    public InReviewDismissViewListener(final InReviewActivity activity, final View view)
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
