package com.dalvevel.commonutils.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import f.b.a.a.c0;
import f.b.a.a.c_2;
import f.b.a.a.d_2;
import f.b.a.a.f_2;
import f.b.a.a.g0;
import f.b.a.a.h_2;
import f.b.a.a.s;
import f.b.a.a.v;
import f.b.a.a.w;
import f.b.a.a.b_2;

import app.util.StringHelper;
import app.core.FormatStrings;
import app.common.utils.billing.AcknowledgePurchaseTask;
import app.billing.task.ConsumeTask;
import app.billing.task.PurchaseHistory;
import app.billing.task.QueryPurchasesTask;
import app.common.utils.billing.SetupFailureTask;
import app.common.utils.billing.SetupSuccessTask;
import app.offers.SkuCatalog;
import app.ui.common.BaseBillingActivity;
import app.shop.core.ui.billing.BillingListener;
import app.log.AppLogger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles the interactions with Play Store via the Billing library,
 * maintaining a connection to the billing service.
 */
public abstract class BillingManagerBase implements h_2 {

    /**
     * Suffixed once per instance in the constructor, so each subclass logs as
     * "BillingManagerBase.<subTag>".
     */
    public String logTag = BillingManagerBase.class.getSimpleName();

    // The Google Play Billing Library API's client instance
    public b_2 billingClient;

    public String publicKey;

    // Tracks the BillingClient connection state.
    public boolean connected;
    /**
     * -1 until the first setup result arrives; afterwards holds the last setup response code.
     */
    public int responseCode = -1;

    /**
     * Created lazily on the first acknowledge; keys are purchase tokens, values stay null, so only
     * the key set matters.
     */
    public HashMap<String, Object> acknowledgingTokens;

    /**
     * Created lazily on the first consume; never cleared here, so a token is consumed at most once
     * per instance.
     */
    public Set<String> scheduledConsumeTokens;

    // Every verified purchase received from Play is appended on this list
    public final List<Purchase> purchases = new ArrayList<>();

    public final BillingCallback listener;

    public BillingManagerBase(String subTag,
                              WeakReference<Context> application, String publicKey, BillingCallback listener) {
        // The += rewrites logTag before any other log call, so every later message carries the
        // subTag.
        AppLogger.logDebug(logTag += ("." + subTag), "Creating Billing client");

        this.publicKey = publicKey;
        this.listener = listener;
        Context context = application.get();
        // Only the referent is checked; a collected or missing Context fails fast instead of
        // building a client with null.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client reports purchase updates back to this object through d(), which is why it is
        // passed as the listener.
        billingClient = new c_2(true, context, this);

        // Start setup. This is asynchronous and the specified runnables will be called
        // once setup completes.
        AppLogger.logDebug(logTag, "Starting setup.");
        startServiceConnection(new SetupSuccessTask(this), new SetupFailureTask(this));
    }

    // Asynchronous call to BillingClient. Starts up the Play Billing service API client; the
    // matching runnable is run when setup completes.
    public void startServiceConnection(final Runnable executeOnSuccess,
                                       final Runnable executeOnError) {
        // With no client, neither runnable runs, so a caller waiting on success or error gets no
        // callback at all.
        if (billingClient != null) {
            d_2 stateListener = new d_2() {
                @Override
                public void a(f_2 billingResult) {
                    StringHelper.logStrAppend(new StringBuilder("Setup finished. Response code: ")
                                    .append(billingResult.a).append(", msg: "),
                            billingResult.b, logTag);
                    responseCode = billingResult.a;
                    logResponse(logTag, responseCode);

                    // Only code 0 (OK) marks the manager connected; any other code clears the flag
                    // and runs the error runnable.
                    if (responseCode == 0) {
                        connected = true;
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                    } else {
                        connected = false;
                        if (executeOnError != null) {
                            executeOnError.run();
                        }
                    }
                }
            };

            // Connect to the billing service and report the outcome to the state listener
            c_2 clientImpl = (c_2) billingClient;
            // An already valid connection is reported straight to the listener, so
            // executeOnSuccess still runs.
            if (clientImpl.a()) {
                zzb.c("BillingClient", "Service connection is valid. No need to re-initialize.");
                stateListener.a(s.l);
            } else {
                int connectionState = clientImpl.a;
                // State 1 means a connection is already in progress; the listener gets a non-OK
                // result, so this call's success runnable never runs.
                if (connectionState == 1) {
                    zzb.f("BillingClient", "Client is already in the process of connecting to billing service.");
                    stateListener.a(s.d);
                } else if (connectionState == 3) {
                    zzb.f("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    stateListener.a(s.m);
                } else {
                    // Marked as connecting before binding, so a second call in the meantime takes
                    // the branch above.
                    clientImpl.a = 1;
                    v broadcastManager = clientImpl.d;
                    w receiverHolder = broadcastManager.b;
                    Context context = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The flag keeps the purchases-updated receiver from being registered twice
                    // across reconnects.
                    if (!receiverHolder.b) {
                        context.registerReceiver(receiverHolder.c.b, filter);
                        receiverHolder.b = true;
                    }
                    zzb.c("BillingClient", "Starting in-app billing setup.");
                    // The service connection carries stateListener, so a successful bind reports
                    // its result later through the same listener.
                    clientImpl.g = clientImpl.new a_2(stateListener, null);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            // Only a service from the Play Store package is bound; any other
                            // resolved package falls through to the unavailable path.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName componentName = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(componentName);
                                bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                                if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                                    zzb.c("BillingClient", "Service was bonded successfully.");
                                    // Returning here leaves the result to the bound connection;
                                    // the lines below handle every failed path.
                                    return;
                                }
                                zzb.f("BillingClient", "Connection to Billing service is blocked.");
                            } else {
                                zzb.f("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    // Resetting to state 0 lets a later call try to connect again instead of being
                    // stuck as connecting.
                    clientImpl.a = 0;
                    zzb.c("BillingClient", "Billing service unavailable on device.");
                    stateListener.a(s.c);
                }
            }
        } else {
            AppLogger.logWithLevel(3, logTag, "startServiceConnection was called but billing client is null", null, null);
        }
    }

    public static void logResponse(String logTag, int billingResponseCode) {
        AppLogger.logInfo(logTag, "BillingResponse: " + describeResponseCode(billingResponseCode));
    }

    /**
     * Unknown codes still produce a readable string, so logging never fails on a new value.
     */
    public static String describeResponseCode(int billingResponseCode) {
        switch (billingResponseCode) {
            case 0:
                return "OK";
            case 3:
                return "BILLING_UNAVAILABLE";
            case 6:
                return "ERROR";
            case 5:
                return "DEVELOPER_ERROR";
            case -2:
                return "FEATURE_NOT_SUPPORTED";
            case 7:
                return "ITEM_ALREADY_OWNED";
            case 8:
                return "ITEM_NOT_OWNED";
            case 4:
                return "ITEM_UNAVAILABLE";
            case -1:
                return "SERVICE_DISCONNECTED";
            case 2:
                return "SERVICE_UNAVAILABLE";
            case 1:
                return "USER_CANCELED";
            default:
                return StringHelper.concatStrIntPlain(
                        "BillingResponse code not handled: ", billingResponseCode);
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library.
     */
    @Override
    public void d(final f_2 billingResult, List<Purchase> purchases2) {
        // Only OK, USER_CANCELED and ERROR reach the activity; every other code is only logged.
        switch (billingResult.a) {
            case 0: // OK
                AppLogger.logDebug(logTag, "onPurchasesUpdated() " + describeResponseCode(
                        billingResult.a));
                // A null list with OK still falls through and reports the purchases already
                // collected.
                if (purchases2 != null) {
                    for (Purchase purchase : purchases2) {
                        String originalJson = purchase.a;
                        String signature = purchase.b;
                        boolean isSignedCorrect = false;
                        try {
                            // An IOException leaves isSignedCorrect false, so the purchase is
                            // treated as badly signed and skipped.
                            isSignedCorrect = FormatStrings.verifyPurchase(publicKey, originalJson, signature);
                        } catch (IOException e) {
                            AppLogger.recordMessage(logTag, "Got an exception trying to validate a purchase: " + e);
                        }
                        if (!isSignedCorrect) {
                            AppLogger.recordMessage(logTag, "handlePurchase(): Got a purchase: "
                                    + purchase + "; but signature is bad. Skipping...");
                            // Purchases that fail verification are neither acknowledged nor added
                            // to the purchases list.
                            continue;
                        } else {
                            AppLogger.logInfo(logTag, "handlePurchase(): Got a verified purchase: " + purchase);
                        }

                        // Purchased (state 1) but not acknowledged yet
                        if (purchase.a() == 1
                                && !purchase.c.optBoolean("acknowledged", true)) {
                            // Acknowledging is only tried when the client is ready and connected;
                            // otherwise it is skipped without retry, though the purchase is still
                            // recorded below.
                            final String purchaseToken = purchase.b();

                            ////////////////////////////////////////////////
                            // START acknowledgePurchase() CUSTOM IMPLEMENTATION
                            ////////////////////////////////////////////////

                            final AcknowledgePurchaseTask ackTask = new AcknowledgePurchaseTask(this, purchase);

                            if (billingClient.a()) {
                                if (connected) {
                                    if (acknowledgingTokens == null) {
                                        acknowledgingTokens = new HashMap<>();
                                    }
                                    // A token already being acknowledged is skipped, so repeated
                                    // update callbacks send at most one acknowledge per token.
                                    if (acknowledgingTokens.containsKey(purchaseToken)) {
                                        StringHelper.logConcatLevel(
                                                "acknowledgePurchase() SKIPPED because already acking purchaseToken: ",
                                                purchaseToken, 3, logTag);

                                    } else {
                                        StringHelper.logConcatTwo(
                                                "acknowledgePurchase() purchaseToken: ", purchaseToken, logTag);

                                        // The token is recorded before the request is sent and
                                        // never removed here, so a failed acknowledge is not
                                        // retried by this instance.
                                        acknowledgingTokens.put(purchaseToken, null);

                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        f.b.a.a.a_2 ackParams = new f.b.a.a.a_2(null);
                                        ackParams.a = purchaseToken;
                                        b_2 client = billingClient;
                                        c_2 clientImpl = (c_2) client;
                                        // Each failed check hands ackTask a result directly; only
                                        // the last branch sends a real request.
                                        if (!clientImpl.a()) {
                                            ackTask.a(s.m);
                                        } else if (TextUtils.isEmpty(ackParams.a)) {
                                            zzb.f("BillingClient", "Please provide a valid purchase token.");
                                            ackTask.a(s.j);
                                        } else if (!clientImpl.l) {
                                            ackTask.a(s.b);
                                        } else if (clientImpl.d(new c0(clientImpl, ackParams, ackTask), 30000L,
                                                new g0(ackTask)) == null) {
                                            ackTask.a(clientImpl.f());
                                        }
                                    }
                                }
                            }
                            ////////////////////////////////////////////////
                            // END acknowledgePurchase() CUSTOM IMPLEMENTATION
                            ////////////////////////////////////////////////
                        }

                        // Appended on every update, so the list grows over time and may hold the
                        // same purchase more than once.
                        this.purchases.add(purchase);
                    }
                } else {
                    AppLogger.logTrace(3, logTag, "onPurchasesUpdated() purchases = null");
                }
                BillingListener billingListener = (BillingListener) listener;
                List<Purchase> allPurchases = this.purchases;
                if (allPurchases != null) {
                    AppLogger.logInfo(BaseBillingActivity.TAG, "onPurchasesUpdated purchases: " + allPurchases.size());
                    PurchaseHistory purchaseHistory = SkuCatalog.getInstance();
                    // The shared catalog gets this manager's live list itself, so later appends
                    // are visible through it too.
                    purchaseHistory.purchases = allPurchases;
                    String cacheDump = purchaseHistory.toString();
                    AppLogger.logDebug(PurchaseHistory.TAG,
                            TextUtils.isEmpty(cacheDump) ? "Purchase cache is empty" : cacheDump);
                    if (AppLogger.debugEnabled) {
                        for (Purchase purchase : allPurchases) {
                            AppLogger.logKeyValue(billingListener.activity.getTag(), purchase.c(), purchase.toString());
                        }
                    }
                    // Called with true after every OK update, even when no new purchase arrived.
                    billingListener.activity.onPurchasesLoaded(true);
                }
                break;
            case 1: // USER_CANCELED
                AppLogger.logTrace(3, logTag, "onPurchasesUpdated() " + describeResponseCode(billingResult.a));
                ((BillingListener) listener).activity.onPurchaseCanceled();
                break;
            case 6: // ERROR
                AppLogger.recordMessage(logTag, "onPurchasesUpdated() " + describeResponseCode(
                        billingResult.a));
                ((BillingListener) listener).activity.onPurchaseFailed();
                break;
            default:
                AppLogger.logTrace(3, logTag, "onPurchasesUpdated() " + describeResponseCode(
                        billingResult.a) + " skipping");
        }
    }

    /**
     * Consume selected tokens. The result will be available on onConsumeFinished.
     */
    public void consumeAsync2(final String purchaseToken) {

        // Empty and null tokens are both rejected, and neither runnable is scheduled.
        if (TextUtils.isEmpty(purchaseToken)) {
            AppLogger.logError(logTag, "consumeAsync() PURCHASE TOKEN IS NULL");
        } else {
            // On the first call the set is created, so the duplicate check is needed only on later
            // calls.
            if (scheduledConsumeTokens == null) {
                scheduledConsumeTokens = new HashSet<>();
            } else {
                if (scheduledConsumeTokens.contains(purchaseToken)) {
                    AppLogger.logTrace(3, logTag, "consumeAsync() "
                            + purchaseToken + " token was already scheduled to be consumed - skipping...");
                    return;
                }
            }
            StringHelper.logConcatTwo("consumeAsync() ", purchaseToken, logTag);
            // Added before the request runs, so a second call with the same token is ignored even
            // if the first consume fails.
            scheduledConsumeTokens.add(purchaseToken);
            // Creating a runnable from the request to use it inside our connection retry policy below
            Runnable consumeRequest = new ConsumeTask(this, purchaseToken);
            // Run now if connected, otherwise reconnect once and run on success
            if (connected) {
                consumeRequest.run();
            } else {
                // Only one reconnect is tried; if it fails the consume is dropped, yet the token
                // stays marked as scheduled.
                startServiceConnection(consumeRequest, null);
            }
        }
    }

    public boolean isReady2() {
        // Readiness comes from the client itself, not the connected flag, so the two can disagree
        // during setup.
        boolean ret = billingClient != null &&
                billingClient.a();
        if (!ret) {
            StringHelper.logStrBoolean("isReady() ", ret, logTag);
        }
        return ret;
    }

    public void querySkuDetailsAsync2(final String itemType, final List<String> skuList) {
        AppLogger.logDebug(logTag, "querySkuDetailsAsync()");

        // Query task, run now if connected, otherwise after reconnecting once
        Runnable purchaseCallback = new QueryPurchasesTask(this, skuList, itemType);

        if (connected) {
            purchaseCallback.run();
        } else {
            // With no error runnable, a failed reconnect drops this query without any callback.
            startServiceConnection(purchaseCallback, null);
        }
    }

    /**
     * Marker type only; the billing code casts it to BillingListener, so any other implementation
     * fails with a ClassCastException.
     */
    public interface BillingCallback {

    }

    @Keep
    public enum Action {
        CHECK_PRICES,
        CHECK_PURCHASES,
        PURCHASE,
        CONSUME_PURCHASE,
        CONSUME_ALL_PURCHASES
    }

}
