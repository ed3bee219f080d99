package app.billing.task;

import android.text.TextUtils;

import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.google.android.gms.internal.play_billing.zzb;

import f.b.a.a.s;
import f.b.a.a.x;
import f.b.a.a.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Queries SKU details of one type for the given SKUs, reporting through SkuQueryCallback.
 */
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
        // The SKU list is copied before use, so later changes by the caller do not affect the
        // query.
        ArrayList dataList = new ArrayList(skus);
        if (manager.isReady2()) {
            f.b.a.a.b_2 bg = manager.billingClient;
            // A null type throws, but an empty type is reported as an error result further down.
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            else {
                SkuQueryCallback skuCallback = new SkuQueryCallback(manager, skuType);
                f.b.a.a.c_2 client = (f.b.a.a.c_2)bg;
                // If the client is disconnected, the callback gets the disconnected result and a
                // null list.
                boolean t = client.a();
                if (!t) {
                    skuCallback.onQueryResult(s.m, null);
                }
                else if (TextUtils.isEmpty(skuType)) {
                    zzb.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    skuCallback.onQueryResult(s.g, null);
                }
                else if ((Future) client.d(new x(client, skuType, dataList, null, skuCallback), 30000L, new y(skuCallback)) == null) {
                    skuCallback.onQueryResult(client.f(), null);
                }
            }
        }
    }
}
