/*
 * Once monthly review statistics are ready, closes the loading indicator and opens the review
 * screen in monthly mode. The screen gets the statistics, the year given at construction, the
 * weight goal in the current unit, and the days since install read at that moment.
 */
package app.inbox.ui;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.core.Callback;
import app.settings2.LegacyProfileImporter;

public final class MonthlyReviewCallback implements Callback<InReviewActivity.InReviewData> {
    public final InboxActivity activity;
    public final int installYear;

    @Override
    public final void onComplete(InReviewActivity.InReviewData data) {
        InboxActivity inboxActivity = this.activity;
        int year = this.installYear;
        InReviewActivity.InReviewData inReviewData = data;
        // If the activity is already finishing, the data is dropped and no screen is started.
        if (!inboxActivity.isFinishing()) {
            inboxActivity.dismissLoading();
            double weightGoal = LegacyProfileImporter.getWeightGoal(AppSettings.getUnit());
            inboxActivity.startActivity(InReviewActivity.newIntent(inboxActivity, InReviewActivity.Type.MONTHLY, year, inReviewData, weightGoal, 75,
                    "800k", "4560", "4.6/5", AppSettings.getDaysFromInstall()));
        }
    }

    public MonthlyReviewCallback(InboxActivity inboxActivity, int year) {
        this.activity = inboxActivity;
        this.installYear = year;
    }
}
