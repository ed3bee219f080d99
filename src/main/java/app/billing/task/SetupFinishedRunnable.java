/*
 * Runs when billing setup succeeds: records the manager's responseCode on the activity of the
 * PurchaseRequest listener, then replays that request on the same activity.
 */
package app.billing.task;

import com.dalvevel.commonutils.billing.BillingManagerBase;

import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.ui.common.PurchaseRequest;

public final class SetupFinishedRunnable implements Runnable {

    public final BillingManagerBase billingManager;

    public SetupFinishedRunnable(BillingManagerBase billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    final public void run() {
        BillingManagerBase billingManager = this.billingManager;
        AppLogger.logDebug(billingManager.logTag, "Setup successful");

        BillingManagerBase.BillingCallback billingCallback = billingManager.listener;
        int responseCode = billingManager.responseCode;

        PurchaseRequest purchaseRequest = (PurchaseRequest) billingCallback;
        AppLogger.logInfo(BaseBillingActivity.logTag, "onBillingClientSetupFinished");
        // The setup response code is stored on the activity first; only then does doExecute
        // receive the request's sku, action, success and error messages and extra unchanged.
        BaseBillingActivity.setBillingResponse(purchaseRequest.activity, responseCode);
        BaseBillingActivity activityBase = ((PurchaseRequest) billingCallback).activity;
        activityBase.doExecute(purchaseRequest.sku, purchaseRequest.action, purchaseRequest.successMessage, purchaseRequest.errorMessage, purchaseRequest.extra);

    }
}
