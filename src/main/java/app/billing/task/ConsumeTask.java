package app.billing.task;

import com.dalvevel.commonutils.billing.BillingManagerBase;

import f.b.a.a.a0;
import f.b.a.a.b0;
import f.b.a.a.s;

import java.util.concurrent.Future;

/**
 * Consumes one purchase token asynchronously, reporting the outcome to ConsumeCallback.
 */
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
        // When the manager is not ready, nothing runs and no callback fires, so the token stays in
        // the manager's scheduled set.
        if (manager.isReady2()) {
            f.b.a.a.b_2 bg = manager.billingClient;
            // A null token throws on the worker thread rather than being reported through the
            // callback.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            else {
                f.b.a.a.g_2 consumeParams = new f.b.a.a.g_2(null);
                consumeParams.a = purchaseToken;
                ConsumeCallback consumeListener = new ConsumeCallback(manager, purchaseToken);
                f.b.a.a.c_2 client = (f.b.a.a.c_2)bg;
                // A disconnected client reports completion right away, so the callback runs on
                // this thread.
                if (!client.a()) {
                    consumeListener.onConsumeFinished(s.m, consumeParams.a);
                } else if ((Future) client.d(new b0(client, consumeParams, consumeListener), 30000L, new a0(consumeListener, consumeParams)) == null) {
                    consumeListener.onConsumeFinished(client.f(), consumeParams.a);
                }
            }
        }
    }
}
