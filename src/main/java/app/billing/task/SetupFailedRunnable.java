/*
 * Runs when billing setup fails: logs it, then passes the manager's stored responseCode to
 * BaseBillingActivity.setBillingResponse for the activity held by the listener.
 */
package app.billing.task;

import com.dalvevel.commonutils.billing.BillingManagerBase;

import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.ui.common.PurchaseRequest;

public final class SetupFailedRunnable implements Runnable {

    public final BillingManagerBase billingManager;

    public SetupFailedRunnable(BillingManagerBase billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    final public void run() {
        BillingManagerBase billingManager = this.billingManager;
        AppLogger.logDebug(billingManager.logTag, "Setup failed!");

        BillingManagerBase.BillingCallback billingCallback = billingManager.listener;
        int responseCode = billingManager.responseCode;

        // The listener must be a PurchaseRequest, since the cast throws otherwise; unlike the
        // success path, the request is not replayed.
        PurchaseRequest purchaseRequest = (PurchaseRequest) billingCallback;
        AppLogger.logAtLevel(3, BaseBillingActivity.logTag, "onSetupFailed");
        BaseBillingActivity.setBillingResponse(purchaseRequest.activity, responseCode);
    }
}
