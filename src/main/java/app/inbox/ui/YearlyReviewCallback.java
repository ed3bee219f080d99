/*
 * Once yearly review statistics are ready, closes the loading indicator and opens the review
 * screen in yearly mode. The screen gets the statistics, the year and day count given at
 * construction, and the weight goal in the current unit.
 */
package app.inbox.ui;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.core.Callback;
import app.settings2.LegacyProfileImporter;

public final class YearlyReviewCallback implements Callback<InReviewActivity.InReviewData> {
    public final InboxActivity activity;
    public final int installYear;
    /**
     * Captured when the callback is built, so the screen shows this value even if the stored day
     * count changes while the statistics load.
     */
    public final int daysFromInstall;


    @Override
    public final void onComplete(InReviewActivity.InReviewData data) {
        InboxActivity inboxActivity = this.activity;
        int year = this.installYear;
        int days = this.daysFromInstall;
        InReviewActivity.InReviewData inReviewData = data;
        // If the activity is already finishing, nothing is dismissed or started.
        if (!inboxActivity.isFinishing()) {
            inboxActivity.dismissLoading();
            double weightGoal = LegacyProfileImporter.getWeightGoal(AppSettings.getUnit());
            inboxActivity.startActivity(InReviewActivity.newIntent(inboxActivity, InReviewActivity.Type.YEARLY, year, inReviewData, weightGoal, 75,
                    "800k", "4560", "4.6/5", days));
        }
    }

    public YearlyReviewCallback(InboxActivity inboxActivity, int year, int days) {
        this.activity = inboxActivity;
        this.installYear = year;
        this.daysFromInstall = days;
    }
}
