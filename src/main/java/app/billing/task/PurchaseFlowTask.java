package app.billing.task;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.google.android.gms.internal.play_billing.zzb;

import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.ui.common.PurchaseRequest;
import app.util.StringHelper;
import f.b.a.a.k_2;
import f.b.a.a.m_2;
import f.b.a.a.s;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Validates the single SKU, builds flow parameters and, when the billing client is ready, requests
 * a buy intent and starts the purchase screen.
 */
public final class PurchaseFlowTask implements Runnable {

    public final SkuDetails skuDetails;
    public final BillingManagerBase manager;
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
        // The list always holds exactly one entry here, so the empty check cannot throw; only the
        // null check below can.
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

            // The same-type and same-package checks apply only to multi-SKU lists, so they are
            // skipped for this one-item list.
            if (skuDetailsParamsList.size() > 1) {
                SkuDetails firstDetails = skuDetailsParamsList.get(0);
                String skuType = firstDetails.f();
                Iterator<SkuDetails> detailsIterator = skuDetailsParamsList.iterator();

                String packageName;
                while(detailsIterator.hasNext()) {
                    SkuDetails details = detailsIterator.next();
                    if (!skuType.equals(details.f())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                packageName = firstDetails.g();
                if (TextUtils.isEmpty(packageName)) {
                    detailsIterator = skuDetailsParamsList.iterator();

                    while(detailsIterator.hasNext()) {
                        SkuDetails details = detailsIterator.next();
                        if (!TextUtils.isEmpty(details.g())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                } else {
                    detailsIterator = skuDetailsParamsList.iterator();

                    while(detailsIterator.hasNext()) {
                        SkuDetails details = detailsIterator.next();
                        if (!packageName.equals(details.g())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            }

            // Every optional field is cleared and only the SKU list is set: no account id, no
            // replacement SKU or token, no proration, no flag.
            f.b.a.a.e_2 flowParams = new f.b.a.a.e_2(null);
            flowParams.a = null;
            flowParams.d = null;
            flowParams.b = null;
            flowParams.c = null;
            flowParams.e = 0;
            flowParams.f = skuDetailsParamsList;
            flowParams.g = false;

            // When the manager is not ready, the purchase activity is notified with response -1
            // and no buy intent is requested.
            if (manager.isReady2()) {
                AppLogger.logDebug(manager.logTag, "running purchaseFlowRequest - launchBillingFlow");
                f.b.a.a.b_2 bcAccess = manager.billingClient;
                // The activity may have been collected; it is not checked for null until
                // startActivity is called at the end.
                Activity activity = (Activity) ref.get();
                f.b.a.a.c_2 billingClient = (f.b.a.a.c_2) bcAccess;

                // A disconnected client reports the failure through its result callback rather
                // than by throwing.
                if (!billingClient.a()) {
                    billingClient.c(s.m);
                } else {
                    ArrayList skuList = new ArrayList();
                    skuList.addAll(flowParams.f);
                    SkuDetails firstSku = (SkuDetails)skuList.get(0);
                    String skuType = firstSku.f();
                    // "subs" SKUs need subscription support on the client; otherwise the flow ends
                    // with an error result.
                    if (skuType.equals("subs") && !billingClient.h) {
                        zzb.f("BillingClient", "Current client doesn't support subscriptions.");
                        billingClient.c(s.o);
                    } else {
                        // flowParams.b was set to null above, so this is always false on this
                        // path.
                        boolean isSubscriptionUpdate = flowParams.b != null;
                        if (isSubscriptionUpdate && !billingClient.i) {
                            zzb.f("BillingClient", "Current client doesn't support subscriptions update.");
                            billingClient.c(s.p);
                        } else {
                            // false as soon as one SKU has an empty package name
                            boolean allSkusHavePackageName = true;
                            Iterator<SkuDetails> skuIterator = flowParams.f.iterator();

                            while(skuIterator.hasNext()) {
                                SkuDetails details = skuIterator.next();
                                if (details.g().isEmpty()) {
                                    allSkusHavePackageName = false;
                                    break;
                                }
                            }

                            // True if any optional parameter is set or any SKU lacks a package
                            // name; such a flow needs extra-params support.
                            boolean hasExtraParams = !(!flowParams.g && flowParams.a == null && flowParams.d == null && flowParams.e == 0 && !allSkusHavePackageName);
                            if (hasExtraParams && !billingClient.j) {
                                zzb.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingClient.c(s.h);
                            } else {
                                String skuListText = "";

                                // Builds a comma-separated SKU list for the log, e.g. "A, B" for
                                // two SKUs, with no trailing separator.
                                for(int index = 0; index < skuList.size(); ++index) {
                                    String prefix = String.valueOf(skuListText);
                                    String skuText = String.valueOf(skuList.get(index));
                                    skuListText = StringHelper.concatTwoStrings(skuText.length() + prefix.length(), prefix, skuText);
                                    if (index < skuList.size() - 1) {
                                        skuListText = String.valueOf(skuListText).concat(", ");
                                    }
                                }

                                // The first argument is the precomputed total length of the four
                                // pieces, used to presize the builder.
                                zzb.c("BillingClient", StringHelper.concatFourStrings(skuType.length() + StringHelper.lengthPlusInt(skuListText, 41), "Constructing buy intent for ", skuListText, ", item type: ", skuType));
                                Future futureExecution;
                                // Extra-params clients get a full bundle; other clients fall back
                                // to a subscription-update or a basic request.
                                if (billingClient.j) {
                                    boolean enablePendingPurchases = billingClient.l;
                                    boolean enablePendingPurchasesInAppBundle = billingClient.o;
                                    Bundle extraParams = StringHelper.makeStringBundle("playBillingLibraryVersion", billingClient.b);
                                    if (flowParams.e != 0) {
                                        extraParams.putInt("prorationMode", flowParams.e);
                                    }

                                    if (!TextUtils.isEmpty(flowParams.a)) {
                                        extraParams.putString("accountId", flowParams.a);
                                    }

                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.d);
                                    }

                                    if (flowParams.g) {
                                        extraParams.putBoolean("vr", true);
                                    }

                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(flowParams.b)));
                                    }

                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                                    }

                                    // Pending purchases are announced only when both client flags
                                    // are on.
                                    if (enablePendingPurchases && enablePendingPurchasesInAppBundle) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }

                                    if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                                        extraParams.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                                    }

                                    if (!TextUtils.isEmpty(firstSku.g())) {
                                        extraParams.putString("skuPackageName", firstSku.g());
                                    }

                                    // The account name is a literal null, so this branch never
                                    // runs.
                                    if (!TextUtils.isEmpty((CharSequence)null)) {
                                        extraParams.putString("accountName", (String)null);
                                    }

                                    // Every SKU after the first goes under "additionalSkus"; the
                                    // first is passed separately.
                                    if (skuList.size() > 1) {
                                        ArrayList<String> skusBundleList = new ArrayList<>(skuList.size() - 1);

                                        for(int i = 1; i < skuList.size(); ++i) {
                                            skusBundleList.add(((SkuDetails)skuList.get(i)).d());
                                        }

                                        extraParams.putStringArrayList("additionalSkus", skusBundleList);
                                    }

                                    // Picks the request level: 9 when client.l is set, otherwise 7
                                    // when flowParams.g is set, otherwise 6.
                                    int apiVersion = billingClient.l ? 9 : flowParams.g ? 7 : 6;

                                    // The request is given 5000 ms, and get below waits up to the
                                    // same 5000 ms.
                                    futureExecution = billingClient.d(new k_2(billingClient, apiVersion, firstSku, skuType, flowParams, extraParams), 5000L, (Runnable) null);
                                } else if (isSubscriptionUpdate) {
                                    futureExecution = billingClient.d(new f.b.a.a.j_2(billingClient, flowParams, firstSku), 5000L, (Runnable) null);
                                } else {
                                    futureExecution = billingClient.d(new m_2(billingClient, firstSku, skuType), 5000L, (Runnable) null);
                                }

                                try {
                                    Bundle buyIntentBundle = (Bundle) futureExecution.get(5000L, TimeUnit.MILLISECONDS);
                                    int responsecode = zzb.a(buyIntentBundle, "BillingClient");
                                    String debugMessage = zzb.e(buyIntentBundle, "BillingClient");
                                    // Any nonzero code is passed to the client callback and the
                                    // purchase screen is not opened.
                                    if (responsecode != 0) {
                                        zzb.f("BillingClient", "Unable to buy item, Error response code: " + responsecode);
                                        f.b.a.a.f_2.a_2 resultBuilder = f.b.a.a.f_2.a();
                                        resultBuilder.a = responsecode;
                                        resultBuilder.b = debugMessage;
                                        billingClient.c(resultBuilder.a());
                                        return;
                                    }

                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", billingClient.q);
                                    intent.putExtra("BUY_INTENT", (PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skuListText + "; try to reconnect");
                                    billingClient.c(s.n);
                                    return;
                                } catch (Exception e) {
                                    zzb.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skuListText + "; try to reconnect");
                                    billingClient.c(s.m);
                                    return;
                                }
                            }
                        }
                    }
                }
            } else {
                AppLogger.logDebug(manager.logTag, "running purchaseFlowRequest - onSetupFailed");
                PurchaseRequest request = (PurchaseRequest) manager.listener;
                AppLogger.logEvent(3, BaseBillingActivity.logTag2, "onSetupFailed", null, null);
                BaseBillingActivity.handleBillingResponse(request.activity, -1);
            }
        }
    }
}
