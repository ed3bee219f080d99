/*
 * On click, calls FollowUsLinks.logSecondaryClick with the in-review tag, a null second argument
 * and the activity, and nothing else.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.ui.menu.FollowUsLinks;

public final class InReviewRemindListener implements View.OnClickListener
{
    private final InReviewActivity activity;

    public InReviewRemindListener(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        FollowUsLinks.logSecondaryClick(InReviewActivity.TAG, null, activity);
    }
}
