/*
 * Handles the positive answer to a review prompt by hiding the prompt view and, unless
 * App.skipIfTestLab says to skip, marking the app as reviewed and launching the store app page
 * intent. If no activity can handle that intent, it shows a market-not-reachable toast, and if
 * even the toast throws it only logs an error.
 */
package inbox.inreview;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.core.AppStrings;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class InReviewGoToPlayStoreListener implements View.OnClickListener
{
    private final InReviewActivity activity;
    private final View view;

    public InReviewGoToPlayStoreListener(final InReviewActivity activity, final View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(final View view)
    {
        String tag = InReviewActivity.TAG;
        AppLogger.logDebug(tag, "onClick() ok");
        this.view.setVisibility(View.GONE);
        if (!App.skipIfTestLab(tag, "goToGooglePlayStoreAppPage()")) {
            try {
                // The flag is written before startActivity, so it stays true even when the launch
                // then throws ActivityNotFoundException.
                Prefs.putBoolean("com.valvino.bodydiary.ALREADY_REVIEWED_THE_APP", true);
                activity.startActivity(AppStrings.createGoToPlayStoreAppPageIntent(activity));
            } catch (ActivityNotFoundException e) {
                try {
                    activity.showToast(activity.getString(R.string.market_not_reachable), 0);
                } catch (Exception toastError) {
                    AppLogger.logError(InReviewActivity.TAG, "Cannot show toast in createGoToPlayStoreAppPageIntent()");
                }
            }
        }
    }
}
