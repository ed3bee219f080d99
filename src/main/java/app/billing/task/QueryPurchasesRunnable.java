/*
 * Reloads the manager's owned purchases when the billing client is ready: it queries one-time
 * purchases, checks the subscriptions feature, and when that is supported queries subscriptions
 * and folds them into the one-time result. Elapsed time since the start is logged after each
 * query. The combined result is then checked for a null client, a null result and a non-zero
 * response code, and only a result passing all three clears billingManager.purchases and reaches
 * onPurchasesUpdated.
 */
package app.billing.task;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dalvevel.commonutils.billing.BillingManagerBase;

import app.log.AppLogger;
import app.util.StringHelper;

import java.util.List;

/**
 * Queries in-app purchases, then subscriptions when supported, and passes the merged list to
 * onPurchasesUpdated.
 */
public final class QueryPurchasesRunnable implements Runnable {

    public final BillingManagerBase billingManager;

    public QueryPurchasesRunnable(BillingManagerBase billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    final public void run() {
        BillingManagerBase billingManager = this.billingManager;
        Purchase.PurchasesResult purchasesResult;

        // One start time serves both elapsed-time logs, so the second log covers both queries
        // together.
        long currentTimeMillis = System.currentTimeMillis();
        if (billingManager.isReady()) {
            purchasesResult = billingManager.billingClient.queryPurchases("inapp");
            String logTag = billingManager.logTag;
            StringBuilder builder = StringHelper.newBuilderStr("Querying purchases elapsed time: ").append(System.currentTimeMillis() - currentTimeMillis).append("ms");
            AppLogger.logInfo(logTag, builder.toString());

            // Response code of the subscriptions feature check, -1 when the client is not ready
            int responseCode;
            if (billingManager.isReady()) {
                responseCode = billingManager.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
            } else {
                responseCode = -1;
            }
            // A -1 from the readiness check, like any other non-zero code, is logged here and
            // treated as unsupported below.
            if (responseCode != 0) {
                String logTag2 = billingManager.logTag;
                StringBuilder builder2 = new StringBuilder("areSubscriptionsSupported() got an error response: ").append(responseCode);
                AppLogger.logAtLevel(3, logTag2, builder2.toString());
            }

            boolean areSubscriptionSupported = responseCode == 0;

            if (areSubscriptionSupported) {
                Purchase.PurchasesResult subsResult = billingManager.billingClient.queryPurchases("subs");
                String logTag3 = billingManager.logTag;
                StringBuilder builder3 = StringHelper.newBuilderStr("Querying purchases and subscriptions elapsed time: ").append(System.currentTimeMillis() - currentTimeMillis).append("ms");
                AppLogger.logInfo(logTag3, builder3.toString());

                StringBuilder builder4 = StringHelper.newBuilderStr("Querying subscriptions result code: ").append(subsResult.getResponseCode()).append(" res: ");
                List<Purchase> list = subsResult.getPurchasesList();
                // Logs the subscription purchase count, or a note when the list is null.
                StringHelper.logObjectAppend(builder4, list != null ? Integer.valueOf(list.size()) : " purchase list is null", billingManager.logTag);

                // Subscriptions are merged only when their own query succeeded; otherwise the
                // one-time result goes on alone.
                if (subsResult.getResponseCode() == 0) {
                    if (purchasesResult != null) {
                        List<Purchase> list2 = purchasesResult.getPurchasesList();
                        if (list2 != null) {
                            // Appends into the in-app result's own list, so purchasesResult now
                            // carries both kinds; e.g. 2 one-time purchases and 1 subscription
                            // give a 3-entry list under the in-app response code.
                            list2.addAll(subsResult.getPurchasesList());
                        } else {
                            // With no one-time list to extend, the subscription result replaces
                            // the whole result, including its response code.
                            purchasesResult = subsResult;
                        }
                    } else {
                        purchasesResult = subsResult;
                    }
                }
            } else if (purchasesResult.getResponseCode() == 0) {
                AppLogger.logInfo(billingManager.logTag, "Skipped subscription purchases query since they are not supported");
            } else {
                String logTag6 = billingManager.logTag;
                StringBuilder sb6 = StringHelper.newBuilderStr("queryPurchases() got an error response code: ");
                sb6.append(purchasesResult.getResponseCode());
                AppLogger.logAtLevel(3, logTag6, sb6.toString());
            }

            if (billingManager.billingClient == null) {
                AppLogger.logAtLevel(3, billingManager.logTag, "onQueryPurchasesFinished() Billing client is null - quitting");
                return;
            }
            if (purchasesResult == null) {
                AppLogger.logAtLevel(3, billingManager.logTag, "onQueryPurchasesFinished() result is null - quitting");
                return;
            }
            // The merged result keeps the in-app response code unless the subscription result
            // replaced it, so that code decides whether the update goes through.
            if (purchasesResult.getResponseCode() != 0) {
                String logTag8 = billingManager.logTag;
                StringBuilder sb8 = StringHelper.newBuilderStr("onQueryPurchasesFinished() BillingResponse code is != BillingResponse.OK: ");
                sb8.append(purchasesResult.getResponseCode());
                sb8.append(" - quitting");
                AppLogger.logAtLevel(3, logTag8, sb8.toString());
                return;
            }
            AppLogger.logDebug(billingManager.logTag, "Query inventory was successful.");
            // The manager's purchases collection is emptied just before the fresh list is handed
            // over, and only on this successful path; every earlier exit leaves it untouched.
            billingManager.purchases.clear();
            billingManager.onPurchasesUpdated(purchasesResult.getBillingResult(), purchasesResult.getPurchasesList());
        } else {
            // When the client is not ready nothing is queried and onPurchasesUpdated is not
            // called.
            AppLogger.logAtLevel(3, billingManager.logTag, "queryPurchases() billingClient is not ready or destroyed!");
        }
    }
}
