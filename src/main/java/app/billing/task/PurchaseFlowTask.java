/*
 * Runnable that launches the purchase screen for one SKU from an activity held by weak reference.
 * It wraps the SKU in a one-element list, rejects a null entry and builds the flow parameters.
 * When the manager's client is ready it launches the billing flow; otherwise it reports a setup
 * failure to the activity of the manager's listener.
 */
package app.billing.task;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.dalvevel.commonutils.billing.BillingManagerBase;

import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.ui.common.PurchaseRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PurchaseFlowTask implements Runnable {

    public final SkuDetails skuDetails;
    public final BillingManagerBase manager;
    /**
     * Holding the activity weakly lets it be collected while the task waits to run.
     */
    public final WeakReference activityRef;

    public PurchaseFlowTask(BillingManagerBase manager, SkuDetails skuDetails, WeakReference weakRef) {
        this.manager = manager;
        this.skuDetails = skuDetails;
        this.activityRef = weakRef;
    }

    @Override public final void run() {
        BillingManagerBase manager = this.manager;
        final SkuDetails skuDetails = this.skuDetails;
        final WeakReference ref = this.activityRef;
        AppLogger.logDebug(manager.logTag, "running purchaseFlowRequest");
        ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
        skuDetailsParamsList.add(skuDetails);
        // One element was just added, so the list is never empty; a null skuDetails is rejected by
        // the loop below instead.
        if (skuDetailsParamsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        } else {
            Iterator<SkuDetails> paramsIterator = skuDetailsParamsList.iterator();

            while(paramsIterator.hasNext()) {
                SkuDetails skuDetailsParams = paramsIterator.next();
                if (skuDetailsParams == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }

            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

            if (manager.isReady()) {
                AppLogger.logDebug(manager.logTag, "running purchaseFlowRequest - launchBillingFlow");
                // The activity may have been collected; it is not checked for null before the
                // billing flow is launched.
                Activity activity = (Activity) ref.get();
                manager.billingClient.launchBillingFlow(activity, flowParams);
            } else {
                AppLogger.logDebug(manager.logTag, "running purchaseFlowRequest - onSetupFailed");
                // The listener is cast to PurchaseRequest, so a manager with any other listener
                // type throws ClassCastException here.
                PurchaseRequest request = (PurchaseRequest) manager.listener;
                AppLogger.log(3, BaseBillingActivity.logTag, "onSetupFailed", null, null);
                // Reports -1 as the billing response to the listener's activity instead of
                // launching a flow.
                BaseBillingActivity.setBillingResponse(request.activity, -1);
            }
        }
    }
}
