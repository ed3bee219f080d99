package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Click handler that hands the remind-later choice to Prefs for the in-review screen.
 */
public final class InReviewRemindLaterListener implements View.OnClickListener
{
    private final InReviewActivity activity;

    public InReviewRemindLaterListener(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        Prefs.handleRemindLater(InReviewActivity.TAG, null, activity);
    }
}
