/*
 * Handles a decline click by logging it, hiding the view given at construction rather than the
 * clicked one, and storing a persistent flag in preferences.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class InReviewDeclineListener implements View.OnClickListener
{
    private final View view;

    public InReviewDeclineListener(final View view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(final View ignore)
    {
        AppLogger.logDebug(InReviewActivity.TAG, "onClick() no");
        view.setVisibility(View.GONE);
        // Written as true under the IN_REVIEW_DECLINED key; nothing in this listener ever sets it
        // back to false.
        Prefs.putBoolean("com.valvino.bodydiary.IN_REVIEW_DECLINED", true);
    }
}
