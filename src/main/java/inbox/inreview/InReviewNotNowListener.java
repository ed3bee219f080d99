/*
 * On click, passes the in-review tag, a null second argument and the activity to
 * FollowUsLinks.logTertiaryClick; this listener does nothing else.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.ui.menu.FollowUsLinks;

public final class InReviewNotNowListener implements View.OnClickListener
{
    private final InReviewActivity activity;

    public InReviewNotNowListener(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        FollowUsLinks.logTertiaryClick(InReviewActivity.TAG, null, activity);
    }
}
