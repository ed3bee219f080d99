/*
 * Handles the result of acknowledging one purchase: it drops the purchase token from the manager's
 * acknowledgingTokens set, then logs the outcome. A response code of 0 (the billing library's OK)
 * is logged at info level; any other code is logged as an error and also passed to
 * BillingManagerBase.logResponse.
 */
package app.billing.task;

import com.android.billingclient.api.Purchase;
import com.dalvevel.commonutils.billing.BillingManagerBase;

import app.log.AppLogger;
import app.util.StringHelper;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgePurchaseHandler {

    public final BillingManagerBase billingManager;
    public final Purchase purchase;

    public AcknowledgePurchaseHandler(BillingManagerBase billingManager, Purchase purchase) {
        this.billingManager = billingManager;
        this.purchase = purchase;
    }

    public final void onAcknowledgeResult(BillingResult billingResult) {
        BillingManagerBase billingManager = this.billingManager;
        Purchase purchase = this.purchase;

        // The token is removed before the response code is checked, so it leaves
        // acknowledgingTokens whether the acknowledgement succeeded or failed.
        billingManager.acknowledgingTokens.remove(purchase.getPurchaseToken());

        if (billingResult.getResponseCode() == 0) {
            String logTag = billingManager.logTag;
            StringBuilder builder = StringHelper.newBuilderStr("onAcknowledgePurchaseResponse() ")
                    .append(purchase.getSkus())
                    .append(", responseCode: ")
                    .append(billingResult.getResponseCode())
                    .append(", debugMsg: ")
                    .append(billingResult.getDebugMessage());
            AppLogger.logInfo(logTag, builder.toString());
        } else {
            String logTag = billingManager.logTag;
            StringBuilder newBuilderStr = StringHelper.newBuilderStr("onAcknowledgePurchaseResponse() ");
            newBuilderStr.append(purchase.getSkus())
                    .append(", responseCode: ")
                    .append(billingResult.getResponseCode())
                    .append(", debugMsg: ")
                    .append(billingResult.getDebugMessage());
            AppLogger.logError(logTag, newBuilderStr.toString());
            // Only failures reach logResponse, which receives the raw response code along with the
            // manager's tag.
            BillingManagerBase.logResponse(billingManager.logTag, billingResult.getResponseCode());
        }

    }
}
