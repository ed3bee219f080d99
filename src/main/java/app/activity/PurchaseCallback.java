/*
 * After a true confirmation, starts a billing PURCHASE flow through the activity for a fixed
 * in-app product id of type "inapp"; a false result does nothing.
 */
package app.activity;

import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;

public final class PurchaseCallback implements Callback {
    public final MainActivity activity;

    public PurchaseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        Boolean confirmed = (Boolean) result;
        if (confirmed) {
            activity.executeBillingManagerAction(MainActivity.TAG, BillingManagerBase.Action.PURCHASE,
                    "body_diary_buy_one_additional_profile", "inapp", null, true);
        }
    }
}
