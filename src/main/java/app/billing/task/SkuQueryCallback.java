/*
 * Handles the answer to a SKU details query for one item type. After logging, it stops on a null
 * client, a null list or a failed response; otherwise it stores the details in the shared
 * PurchaseHistory from SkuCatalog.getInstance(), subscriptions only if every entry passes
 * SkuValidator and one-time products without checks. It then tells the requesting activity that
 * the cache changed and, for a non-empty list, may log a completed-registration event through
 * Facebook App Events priced in the first SKU's currency.
 */
package app.billing.task;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.valvino.bodydiary.App;

import app.analytics.FacebookEvents;
import app.billing.SkuValidator;
import app.log.AppLogger;
import app.offers.SkuCatalog;
import app.ui.common.BaseBillingActivity;
import app.ui.common.PurchaseRequest;
import app.util.StringHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public final class SkuQueryCallback {

    public final BillingManagerBase billingManager;
    public final String itemType;

    public SkuQueryCallback(BillingManagerBase billingManager, String itemType) {
        this.billingManager = billingManager;
        this.itemType = itemType;
    }

    /**
     * skuDetailsList is raw-typed and is cast to List<SkuDetails> wherever its entries are read.
     */
    public final void handleSkuDetails(BillingResult billingResult, List skuDetailsList) {
        BillingManagerBase billingManager = this.billingManager;
        String itemType = this.itemType;

        StringHelper.logStrAppend(StringHelper.newBuilderStr("onQuerySkuDetailsFinished() billingResult: ").append(billingResult.getResponseCode()).append(", "), billingResult.getDebugMessage(), billingManager.logTag);

        // The three early exits run in this order: client null, list null, then a non-zero
        // billingResult.getResponseCode(); none of them notifies the activity.
        if (billingManager.billingClient == null) {
            AppLogger.logAtLevel(3, billingManager.logTag, "onQuerySkuDetailsFinished() Billing client is null - quitting");
            return;
        }

        if (skuDetailsList == null) {
            AppLogger.logAtLevel(3, billingManager.logTag, "onQuerySkuDetailsFinished() result is null - quitting");
            return;
        }

        if (billingResult.getResponseCode() != 0) {
            AppLogger.logAtLevel(3, billingManager.logTag, StringHelper.newBuilderStr("onQueryPurchasesFinished() BillingResponse code is != BillingResponse.OK: ").append(billingResult.getResponseCode()).append(" - quitting").toString());
            return;
        }

        AppLogger.logDebug(billingManager.logTag, "Query sku details was successful.");
        // The listener must be a PurchaseRequest; its activity is notified further down.
        PurchaseRequest billingCallback = (PurchaseRequest) billingManager.listener;
        AppLogger.logAtLevel(3, BaseBillingActivity.logTag, new StringBuilder().append("onSkuDetailsUpdated itemType:").append(itemType).toString());
        if (itemType.equals("subs")) {
            PurchaseHistory purchaseHistory = SkuCatalog.getInstance();
            AppLogger.logDebug(PurchaseHistory.TAG, "putSubsSkuDetails()\n");
            // A single SKU failing verification marks the app as illegal instead of storing the list
            boolean allLegit = true;
            for (SkuDetails details : (List<SkuDetails>) skuDetailsList) {
                // A verify result of 0 counts as failing; the loop continues so every failing SKU
                // gets logged.
                if (SkuValidator.verify(details) == 0) {
                    AppLogger.logAtLevel(3, PurchaseHistory.TAG, StringHelper.newBuilderStr("skuDetails NOT LEGIT: ").append(details.toString()).append("\n").toString());
                    allLegit = false;
                    continue;
                }
                AppLogger.logDebug(PurchaseHistory.TAG, details.getSku() + "\n");
            }
            if (allLegit) {
                List<SkuDetails> subsSkuDetails = purchaseHistory.subsSkuDetails;
                if (subsSkuDetails == null) {
                    // The list is sized to the incoming count on first use and emptied for reuse
                    // afterwards, so after this step it holds exactly the entries of this query.
                    purchaseHistory.subsSkuDetails = new ArrayList<>(skuDetailsList.size());
                } else {
                    subsSkuDetails.clear();
                }
                purchaseHistory.subsSkuDetails.addAll(skuDetailsList);
            } else {
                AppLogger.logAtLevel(3, PurchaseHistory.TAG, "setIllegalApp() true");
                // The previous subsSkuDetails stay in place and the flag is not reset in this
                // method, so from now on PurchaseHistory lookups return null or false.
                purchaseHistory.illegalApp = true;
            }
            // The update time advances even when the list was rejected.
            purchaseHistory.subsUpdateTime = System.currentTimeMillis();
            StringBuilder builder = StringHelper.newBuilderStr("putSubsSkuDetails() ");
            List<SkuDetails> storedSubs = purchaseHistory.subsSkuDetails;
            // Logs the stored subscription count, which after a rejection is the older list's
            // size, or "0" when none was ever stored.
            StringHelper.logObjectAppend(builder, storedSubs != null ? Integer.valueOf(storedSubs.size()) : "0", PurchaseHistory.TAG);

        } else if (itemType.equals("inapp")) {
            PurchaseHistory purchaseHistory = SkuCatalog.getInstance();
            AppLogger.logDebug(PurchaseHistory.TAG, "putInAppSkuDetails()\n");
            // One-time products are only logged, not verified, unlike subscriptions.
            for (SkuDetails details : (List<SkuDetails>) skuDetailsList) {
                AppLogger.logDebug(PurchaseHistory.TAG, details.getSku() + "\n");
            }
            List<SkuDetails> inAppSkuDetails = purchaseHistory.inAppSkuDetails;
            if (inAppSkuDetails == null) {
                purchaseHistory.inAppSkuDetails = new ArrayList<>(skuDetailsList.size());
            } else {
                inAppSkuDetails.clear();
            }
            purchaseHistory.inAppSkuDetails.addAll(skuDetailsList);
            purchaseHistory.inAppUpdateTime = System.currentTimeMillis();
            StringBuilder builder = StringHelper.newBuilderStr("putInAppSkuDetails() ");
            List<SkuDetails> storedInApp = purchaseHistory.inAppSkuDetails;
            StringHelper.logObjectAppend(builder, storedInApp != null ? Integer.valueOf(storedInApp.size()) : "0", PurchaseHistory.TAG);
        }

        // The activity is notified for any item type, including one that matched neither branch
        // and stored nothing.
        BaseBillingActivity activity = billingCallback.activity;
        activity.onSkuDetailsCacheUpdated();

        if (skuDetailsList.size() > 0) {
            String tag = FacebookEvents.tag;
            // The event is sent only while this preference holds a registration method; e.g. a
            // stored method plus a first SKU priced in EUR yields one event with currency EUR,
            // value 0 and that method.
            if (Prefs.contains("com.valvino.bodydiary.FB_REGISTRATION_EVENT_METHOD_TO_SEND")) {
                SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
                String currencyCode = skuDetails.getPriceCurrencyCode();
                AppEventsLogger logger = AppEventsLogger.newLogger(billingCallback.activity);

                // When App.skipIfTestLab returns true nothing is logged and the preference stays,
                // so a later non-empty query can send the event.
                if (!App.skipIfTestLab(tag, "logRegistrationCompleted")) {
                    String registrationMethod = Prefs.getString("com.valvino.bodydiary.FB_REGISTRATION_EVENT_METHOD_TO_SEND", "???");
                    Bundle params = new Bundle();
                    params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyCode);
                    params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, 0d, params);
                    // Removing the preference after logging limits the event to a single send.
                    Prefs.remove("com.valvino.bodydiary.FB_REGISTRATION_EVENT_METHOD_TO_SEND");
                    AppLogger.logDebug(tag, "logRegistrationCompleted() method: " + registrationMethod + ", currencyCode: " + currencyCode);
                }
            }
        }
    }
}
