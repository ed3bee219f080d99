/*
 * Handles the end of a consume request. It drops the token from the manager's scheduled set and
 * logs the outcome. On success it removes the matching purchase from the shared catalog's purchase
 * list. ConsumeTask creates one per token and hands onConsumeFinished to the billing client as the
 * consume listener.
 */
package app.billing.task;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dalvevel.commonutils.billing.BillingManagerBase;

import app.log.AppLogger;
import app.offers.SkuCatalog;
import app.ui.common.BaseBillingActivity;
import app.util.StringHelper;

import java.util.Iterator;

public final class ConsumeCallback {

    public final BillingManagerBase manager;
    public final String purchaseToken;

    public ConsumeCallback(BillingManagerBase manager, String purchaseToken) {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
    }

    public final void onConsumeFinished(BillingResult result, String token) {
        BillingManagerBase manager = this.manager;
        String purchaseToken = this.purchaseToken;
        // The token is removed before the result is checked, so a failed consume also clears it
        // from the scheduled set.
        manager.scheduledConsumeTokens.remove(purchaseToken);
        if (result.getResponseCode() == 0) {
            AppLogger.logDebug(manager.logTag, "consumeAsync() SUCCESS");
        }
        else {
            AppLogger.logError(manager.logTag, StringHelper.newBuilderStr("consumeAsync() FAILED ").append(BillingManagerBase.describeResponseCode(result.getResponseCode())).append(" ").append(result.getDebugMessage()).toString());
        }
        int responseCode = result.getResponseCode();

        if (responseCode == 0) {
            AppLogger.logInfo(BaseBillingActivity.logTag, "onConsumeFinished token: " + token + " result " + responseCode);
            PurchaseHistory purchaseHistory = SkuCatalog.getInstance();
            Iterator<Purchase> iterator = purchaseHistory.purchases.iterator();
            Purchase purchase;
            // Scans linearly for the first purchase whose token equals the token the client
            // reported; if the list runs out, the miss is logged and nothing is removed.
            do {
                if (!iterator.hasNext()) {
                    StringHelper.logConcatenatedMessage("onConsumed() FAILED: item with with token not found: ", token, 3, PurchaseHistory.TAG);
                    return;
                }

                purchase = iterator.next();
            } while(!purchase.getPurchaseToken().equals(token));

            // Removal happens only after the loop has exited, so the iterator is not used again
            // once the list has changed.
            purchaseHistory.purchases.remove(purchase);
            AppLogger.logDebug(PurchaseHistory.TAG, "onConsumed() " + purchase);
        } else {
            AppLogger.logAtLevel(3, BaseBillingActivity.logTag, "onConsumeFinished token: " + token + " result " + responseCode);
        }
    }
}
