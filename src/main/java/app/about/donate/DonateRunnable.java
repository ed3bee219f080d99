/*
 * Shows a loading dialog on the about screen's activity and asks the activity's billing helper to
 * buy the in-app donation product, unless that activity is already finishing.
 */
package app.about.donate;

import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.valvino.bodydiary.view.menu.about.AboutActivity;

public final class DonateRunnable implements Runnable {
    public final AboutActivity activity;

    public DonateRunnable(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void run() {
        AboutActivity aboutActivity = this.activity;
        // Starts the donation purchase unless the activity is already closing
        if (!aboutActivity.isFinishing()) {
            aboutActivity.showLoadingDialog(false, 0, 0, false);
            // Passes the about screen's tag, the PURCHASE action, the donation product id and the
            // "inapp" product type to the billing helper.
            aboutActivity.executeBillingManagerAction(AboutActivity.TAG, BillingManagerBase.Action.PURCHASE,
                    "body_diary_donate_a_coffe", "inapp", null, true);
        }
    }
}
