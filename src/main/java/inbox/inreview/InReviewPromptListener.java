/*
 * On click, hands the in-review tag, a null and the activity to FollowUsLinks.logQuinaryClick and
 * does nothing more itself.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.ui.menu.FollowUsLinks;

public final class InReviewPromptListener implements View.OnClickListener
{
    private final InReviewActivity activity;

    public InReviewPromptListener(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        FollowUsLinks.logQuinaryClick(InReviewActivity.TAG, null, activity);
    }
}
