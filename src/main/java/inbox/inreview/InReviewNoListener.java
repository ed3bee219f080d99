/*
 * Handles a negative answer by logging it and hiding the view given at construction; unlike
 * InReviewDeclineListener it stores no preference.
 */
package inbox.inreview;

import android.view.View;

import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.log.AppLogger;

public final class InReviewNoListener implements View.OnClickListener
{
    private final View view;

    public InReviewNoListener(final View view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(final View ignore)
    {
        AppLogger.logDebug(InReviewActivity.TAG, "onClick() no");
        view.setVisibility(View.GONE);
    }
}
