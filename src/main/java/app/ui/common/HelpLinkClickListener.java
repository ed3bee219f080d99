/*
 * Click handler for a sponsored help link: it logs the click to analytics, then opens the help
 * intent from AppStrings.
 */
package app.ui.common;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.valvino.bodydiary.R;
import app.ads.promo.SponsoredAd;
import app.ads.promo.SponsoredAdUtils;
import app.core.AppStrings;
import app.log.AppLogger;

public final class HelpLinkClickListener implements View.OnClickListener {
    public final SponsoredAd link;
    public final BaseBillingActivity activity;

    public HelpLinkClickListener(BaseBillingActivity baseBillingActivity, SponsoredAd sponsoredAd) {
        this.activity = baseBillingActivity;
        this.link = sponsoredAd;
    }

    @Override
    public final void onClick(View view) {
        // Logged before launching, so the click counts even when the launch fails.
        SponsoredAdUtils.logClickEvent2(this.activity.analytics, this.link);
        try {
            this.activity.startActivity(AppStrings.getHelpIntent(null));
        } catch (ActivityNotFoundException e) {
            BaseBillingActivity baseBillingActivity = this.activity;
            baseBillingActivity.showToast(baseBillingActivity.getString(R.string.error_web_browser_not_found), 1);
            AppLogger.logThrowable(BaseBillingActivity.logTag, e);
        }
    }
}
