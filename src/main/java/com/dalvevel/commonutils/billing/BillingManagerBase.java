/*
 * Connects to Google Play Billing and routes its results into the app. The constructor builds a
 * client with this object as the purchase listener and starts an asynchronous connection. Each
 * setup result updates responseCode and connected and runs either a success or an error runnable.
 * Consume and query requests use the same pattern, running at once when connected or after one
 * reconnect attempt. onPurchasesUpdated checks each purchase's signature against publicKey and
 * acknowledges new purchases, each token at most once. It then keeps the verified purchases,
 * shares them with the SkuCatalog history and tells the listener's activity to refresh.
 */
package com.dalvevel.commonutils.billing;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.util.StringHelper;
import app.core.FormatStrings;
import app.billing.task.AcknowledgePurchaseHandler;
import app.billing.task.ConsumeTask;
import app.billing.task.PurchaseHistory;
import app.billing.task.QueryPurchasesTask;
import app.billing.task.SetupFailedRunnable;
import app.billing.task.SetupFinishedRunnable;
import app.offers.SkuCatalog;
import app.ui.common.BaseBillingActivity;
import app.ui.common.PurchaseRequest;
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
public abstract class BillingManagerBase implements PurchasesUpdatedListener {

    /**
     * The constructor appends "." plus subTag, so a subTag of "Main" gives
     * "BillingManagerBase.Main"; every log call in the class uses the result.
     */
    public String logTag = BillingManagerBase.class.getSimpleName();

    // The Google Play Billing Library API's client instance
    public BillingClient billingClient;

    /**
     * Passed with each purchase's JSON and signature to FormatStrings.verifyPurchase; purchases
     * that fail that check are dropped.
     */
    public String publicKey;

    // Tracks the BillingClient connection state.
    public boolean connected;
    /**
     * Holds -1 until the first setup result arrives, then the latest setup code, where 0 means OK.
     */
    public int responseCode = -1;

    /**
     * Created on first use and used only as a set of tokens already sent for acknowledgement;
     * every value stored is null.
     */
    public HashMap<String, Object> acknowledgingTokens;

    /**
     * Created by the first consumeAsync call; holds tokens already handed to a consume task, so
     * repeat calls for them return early.
     */
    public Set<String> scheduledConsumeTokens;

    // Every verified purchase received from Play is appended on this list
    public final List<Purchase> purchases = new ArrayList<>();

    /**
     * onPurchasesUpdated casts this to PurchaseRequest for the OK, cancel and error results, so it
     * must be one for those results.
     */
    public final BillingCallback listener;

    /**
     * Throws IllegalArgumentException if the weak reference no longer holds a Context; the Context
     * is used only to build the client and is not stored.
     */
    public BillingManagerBase(String subTag,
                              WeakReference<Context> application, String publicKey, BillingCallback listener) {
        // logTag is extended here, before anything else logs, so all later messages carry the
        // subTag.
        AppLogger.logDebug(logTag += ("." + subTag), "Creating Billing client");

        this.publicKey = publicKey;
        this.listener = listener;
        Context context = application.get();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client reports purchase updates back to this object through onPurchasesUpdated(),
        // which is why it is passed as the listener.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();

        // Start setup. This is asynchronous and the specified runnables will be called
        // once setup completes.
        AppLogger.logDebug(logTag, "Starting setup.");
        startServiceConnection(new SetupFinishedRunnable(this), new SetupFailedRunnable(this));
    }

    // Asynchronous call to BillingClient. Starts up the Play Billing service API client; the
    // matching runnable is run when setup completes.
    public void startServiceConnection(final Runnable executeOnSuccess,
                                       final Runnable executeOnError) {
        // After destroy() has cleared the client, this only logs, and neither runnable runs, so
        // the caller's request is not carried out.
        if (billingClient != null) {
            BillingClientStateListener stateListener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    StringHelper.logStrAppend(new StringBuilder("Setup finished. Response code: ")
                                    .append(billingResult.getResponseCode()).append(", msg: "),
                            billingResult.getDebugMessage(), logTag);
                    // Stored before branching, so other code reading responseCode sees the result
                    // of the most recent setup.
                    responseCode = billingResult.getResponseCode();
                    logResponse(logTag, responseCode);

                    // Code 0 is OK. Any other code, for example 3 (BILLING_UNAVAILABLE), marks the
                    // manager disconnected. Either runnable may be null and is then skipped.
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

                @Override
                public void onBillingServiceDisconnected() {
                }
            };

            // Connect to the billing service and report the outcome to the state listener
            billingClient.startConnection(stateListener);
        } else {
            AppLogger.log(3, logTag, "startServiceConnection was called but billing client is null", null, null);
        }
    }

    public static void logResponse(String logTag, int billingResponseCode) {
        AppLogger.logInfo(logTag, "BillingResponse: " + describeResponseCode(billingResponseCode));
    }

    /**
     * Maps Play Billing's numeric response codes to their constant names. A code not listed, such
     * as 12, falls back to a message built from the code itself.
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
    public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases2) {
        // Code 0 processes purchases. Code 1 reports a user cancel to the activity and code 6
        // reports an error. Every other code is only logged.
        switch (billingResult.getResponseCode()) {
            case 0: // OK
                AppLogger.logDebug(logTag, "onPurchasesUpdated() " + describeResponseCode(
                        billingResult.getResponseCode()));
                if (purchases2 != null) {
                    for (Purchase purchase : purchases2) {
                        String originalJson = purchase.getOriginalJson();
                        String signature = purchase.getSignature();
                        // Starts as false, so an IOException during verification is treated the
                        // same as a bad signature and the purchase is skipped.
                        boolean isSignedCorrect = false;
                        try {
                            isSignedCorrect = FormatStrings.verifyPurchase(publicKey, originalJson, signature);
                        } catch (IOException e) {
                            AppLogger.recordMessage(logTag, "Got an exception trying to validate a purchase: " + e);
                        }
                        if (!isSignedCorrect) {
                            AppLogger.recordMessage(logTag, "handlePurchase(): Got a purchase: "
                                    + purchase + "; but signature is bad. Skipping...");
                            // Unverified purchases are neither acknowledged nor stored in the
                            // purchases list.
                            continue;
                        } else {
                            AppLogger.logInfo(logTag, "handlePurchase(): Got a verified purchase: " + purchase);
                        }

                        // Purchased (state 1) but not acknowledged yet
                        if (purchase.getPurchaseState() == 1
                                && !purchase.isAcknowledged()) {
                            // Only purchases in state 1 that are not yet acknowledged reach this
                            // point; other verified purchases go straight to the list.
                            final String purchaseToken = purchase.getPurchaseToken();

                            ////////////////////////////////////////////////
                            // START acknowledgePurchase() CUSTOM IMPLEMENTATION
                            ////////////////////////////////////////////////

                            final AcknowledgePurchaseHandler ackTask = new AcknowledgePurchaseHandler(this, purchase);

                            // Acknowledgement is sent only when the client reports ready and the
                            // last setup succeeded. Otherwise nothing is queued, but the purchase
                            // is still added to the list below.
                            if (billingClient.isReady()) {
                                if (connected) {
                                    if (acknowledgingTokens == null) {
                                        acknowledgingTokens = new HashMap<>();
                                    }
                                    // If Play delivers the same purchase again while its
                                    // acknowledgement is in flight, the token is already recorded
                                    // and no second request is sent.
                                    if (acknowledgingTokens.containsKey(purchaseToken)) {
                                        StringHelper.logConcatenatedMessage(
                                                "acknowledgePurchase() SKIPPED because already acking purchaseToken: ",
                                                purchaseToken, 3, logTag);

                                    } else {
                                        StringHelper.logConcatTwo(
                                                "acknowledgePurchase() purchaseToken: ", purchaseToken, logTag);

                                        // The token is recorded before the request is sent, so a
                                        // callback arriving meanwhile sees it as already in
                                        // progress.
                                        acknowledgingTokens.put(purchaseToken, null);

                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        // The outcome is handled by ackTask.onAcknowledgeResult
                                        // for this purchase, not by this method.
                                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchaseToken).build(), ackTask::onAcknowledgeResult);
                                    }
                                }
                            }
                            ////////////////////////////////////////////////
                            // END acknowledgePurchase() CUSTOM IMPLEMENTATION
                            ////////////////////////////////////////////////
                        }

                        // Runs for each verified purchase whether or not an acknowledgement was
                        // sent, so the list grows with every OK callback.
                        this.purchases.add(purchase);
                    }
                } else {
                    AppLogger.logAtLevel(3, logTag, "onPurchasesUpdated() purchases = null");
                }
                PurchaseRequest billingListener = (PurchaseRequest) listener;
                List<Purchase> allPurchases = this.purchases;
                // The field is final and initialised, so this block runs on every OK result, even
                // when purchases2 was null.
                if (allPurchases != null) {
                    AppLogger.logInfo(BaseBillingActivity.logTag, "onPurchasesUpdated purchases: " + allPurchases.size());
                    PurchaseHistory purchaseHistory = SkuCatalog.getInstance();
                    // The same list object is assigned, so purchases appended later are visible
                    // through the catalog's history too.
                    purchaseHistory.purchases = allPurchases;
                    String cacheDump = purchaseHistory.toString();
                    AppLogger.logDebug(PurchaseHistory.TAG,
                            TextUtils.isEmpty(cacheDump) ? "Purchase cache is empty" : cacheDump);
                    if (AppLogger.crashlyticsEnabled) {
                        // Records one Crashlytics key per stored purchase, built from the
                        // activity's tag, the purchase's SKUs and the purchase text.
                        for (Purchase purchase : allPurchases) {
                            AppLogger.setCrashlyticsKey(billingListener.activity.getTag(), purchase.getSkus().toString(), purchase.toString());
                        }
                    }
                    // Tells the activity to reload its purchase state now that the shared list has
                    // changed.
                    billingListener.activity.refreshPurchases(true);
                }
                break;
            case 1: // USER_CANCELED
                AppLogger.logAtLevel(3, logTag, "onPurchasesUpdated() " + describeResponseCode(billingResult.getResponseCode()));
                ((PurchaseRequest) listener).activity.onPurchaseCancelledByUser();
                break;
            case 6: // ERROR
                AppLogger.recordMessage(logTag, "onPurchasesUpdated() " + describeResponseCode(
                        billingResult.getResponseCode()));
                ((PurchaseRequest) listener).activity.onPurchaseError();
                break;
            default:
                AppLogger.logAtLevel(3, logTag, "onPurchasesUpdated() " + describeResponseCode(
                        billingResult.getResponseCode()) + " skipping");
        }
    }

    /**
     * Consume selected tokens. The result will be available on onConsumeFinished.
     */
    public void consumeAsync(final String purchaseToken) {

        // A null or empty token is logged as an error and nothing is scheduled.
        if (TextUtils.isEmpty(purchaseToken)) {
            AppLogger.logError(logTag, "consumeAsync() PURCHASE TOKEN IS NULL");
        } else {
            // On the first call the set is new and empty, so the duplicate check is not needed.
            if (scheduledConsumeTokens == null) {
                scheduledConsumeTokens = new HashSet<>();
            } else {
                if (scheduledConsumeTokens.contains(purchaseToken)) {
                    AppLogger.logAtLevel(3, logTag, "consumeAsync() "
                            + purchaseToken + " token was already scheduled to be consumed - skipping...");
                    return;
                }
            }
            StringHelper.logConcatTwo("consumeAsync() ", purchaseToken, logTag);
            // The token is recorded before the task runs, so a second call with the same token
            // returns early.
            scheduledConsumeTokens.add(purchaseToken);
            // Creating a runnable from the request to use it inside our connection retry policy below
            Runnable consumeRequest = new ConsumeTask(this, purchaseToken);
            // Run now if connected, otherwise reconnect once and run on success
            if (connected) {
                consumeRequest.run();
            } else {
                // No error runnable is given, so if this reconnect fails the consume request is
                // not run.
                startServiceConnection(consumeRequest, null);
            }
        }
    }

    /**
     * Asks the client directly rather than reading the connected flag, and logs only when the
     * answer is false.
     */
    public boolean isReady() {
        boolean ret = billingClient != null &&
                billingClient.isReady();
        if (!ret) {
            StringHelper.logStrBoolean("isReady() ", ret, logTag);
        }
        return ret;
    }

    public void querySkuDetailsAsync(final String itemType, final List<String> skuList) {
        AppLogger.logDebug(logTag, "querySkuDetailsAsync()");

        // Query task, run now if connected, otherwise after reconnecting once
        Runnable purchaseCallback = new QueryPurchasesTask(this, skuList, itemType);

        if (connected) {
            purchaseCallback.run();
        } else {
            // As with consumeAsync, a failed reconnect means the query never runs.
            startServiceConnection(purchaseCallback, null);
        }
    }

    /**
     * The connection is ended and the client cleared only when the client reports ready; after
     * that, startServiceConnection only logs.
     */
    public void destroy() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Declares no methods; onPurchasesUpdated relies on the listener also being a PurchaseRequest.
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
