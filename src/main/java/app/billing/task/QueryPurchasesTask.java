/*
 * Runnable that asks the manager's billing client for SKU details of a list of SKUs of one type,
 * passing the results to a SkuQueryCallback bound to the same manager and type.
 */
package app.billing.task;

import com.android.billingclient.api.SkuDetailsParams;
import com.dalvevel.commonutils.billing.BillingManagerBase;

import java.util.ArrayList;
import java.util.List;

public final class QueryPurchasesTask implements Runnable {

    public final List skus;
    public final String skuType;
    public final BillingManagerBase manager;

    public QueryPurchasesTask(BillingManagerBase manager, List skus, String skuType) {
        this.manager = manager;
        this.skus = skus;
        this.skuType = skuType;
    }

    @Override public final void run() {
        BillingManagerBase manager = this.manager;
        List skus = this.skus;
        String skuType = this.skuType;
        // The SKUs are copied before the readiness check, so a null skus list throws even when the
        // client is not ready.
        ArrayList dataList = new ArrayList(skus);
        if (manager.isReady()) {
            // A null type throws; an empty type is reported by the client as an error result.
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            else {
                SkuQueryCallback skuCallback = new SkuQueryCallback(manager, skuType);
                manager.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(dataList).setType(skuType).build(),
                        skuCallback::handleSkuDetails);
            }
        }
    }
}
