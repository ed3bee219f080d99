/*
 * Runnable that starts an asynchronous consume of one purchase token through the manager's billing
 * client, with a ConsumeCallback bound to the same manager and token as the listener.
 */
package app.billing.task;

import com.dalvevel.commonutils.billing.BillingManagerBase;

import com.android.billingclient.api.ConsumeParams;

public final class ConsumeTask implements Runnable {

    public final BillingManagerBase manager;
    public final String purchaseToken;

    public ConsumeTask(BillingManagerBase manager, String purchaseToken) {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
    }

    @Override public final void run() {
        BillingManagerBase manager = this.manager;
        String purchaseToken = this.purchaseToken;
        // When the client is not ready the run does nothing, so the callback never runs and the
        // token stays in the manager's scheduled set.
        if (manager.isReady()) {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            else {
                ConsumeCallback consumeListener = new ConsumeCallback(manager, purchaseToken);
                manager.billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                        consumeListener::onConsumeFinished);
            }
        }
    }
}
