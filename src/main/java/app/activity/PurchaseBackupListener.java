/*
 * Handles the result of backing up a consumable purchase of an additional profile. On success it
 * consumes the additional-profile product and opens the new-profile screen. On failure it logs the
 * result and shows a dialog naming the purchase's order id.
 */
package app.activity;

import com.android.billingclient.api.Purchase;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

public final class PurchaseBackupListener implements Callback {
    public final MainActivity activity;
    public final Purchase purchase;

    @Override
    public final void onComplete(Object obj) {
        MainActivity activity = this.activity;
        Purchase purchase = this.purchase;
        Result2 result = (Result2) obj;
        if (result.success) {
            AppLogger.logDebug(MainActivity.TAG, "onComplete() backupConsumableInAppPurchase: " + result);
            // The product is consumed only after a successful backup, so a failed backup leaves
            // the purchase unconsumed.
            activity.consumePurchase("body_diary_buy_one_additional_profile");
            activity.startActivity(UserInfoActivity.newProfileIntent(activity));
            return;
        }
        AppLogger.logError(MainActivity.TAG, "onComplete() backupConsumableInAppPurchase: " + result);
        activity.showMessageDialog("Failed to backup purchase " + purchase.getOrderId());
    }

    public PurchaseBackupListener(MainActivity mainActivity, Purchase purchase) {
        this.activity = mainActivity;
        this.purchase = purchase;
    }
}
