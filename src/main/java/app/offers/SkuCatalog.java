/*
 * Keeps the app's sku ids sorted into in-app, subscription and per-period lists on a shared
 * instance. The constructor registers every id through add and put methods that ignore repeats.
 * The per-period subscription lists also feed subSkus, and lifetime ids also feed inAppSkus, so
 * those two lists between them hold every registered id. Using the purchase and sku-detail state
 * inherited from PurchaseHistory, it reports whether premium was bought, whether details are stale
 * and whether the new-user promo may be shown.
 */
package app.offers;

import android.util.Log;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.SpecialOffer;

import com.android.billingclient.api.Purchase;

import app.billing.task.PurchaseHistory;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

import java.util.ArrayList;

public class SkuCatalog extends PurchaseHistory {

    public static final String TAG = "b";

    public boolean is6MonthsOfferActive;
    public String offer12MonthsExpirationDate;
    public boolean is3MonthsOfferActive;
    public boolean is12MonthsPromoActive;
    public SaleData saleData;
    public SpecialOffer specialOffer;

    public final ArrayList<String> inAppSkus = new ArrayList<>();
    public final ArrayList<String> subSkus = new ArrayList<>();

    public final ArrayList<String> premium1mSkus = new ArrayList<>();
    public final ArrayList<String> premium3mSkus = new ArrayList<>();
    public final ArrayList<String> premium6mSkus = new ArrayList<>();
    public final ArrayList<String> premium12mSkus = new ArrayList<>();
    public final ArrayList<String> lifetimeSkus = new ArrayList<>();

    /**
     * Created lazily by getInstance; hasPremiumSku always reads this shared copy.
     */
    public static SkuCatalog instance;

    public static SkuCatalog getInstance() {
        if (instance == null) {
            instance = new SkuCatalog();
        }
        return instance;
    }

    public SkuCatalog() {
        //inapp
        addInAppSkuId("body_diary_donate_a_coffe");
        addInAppSkuId("body_diary_buy_one_additional_profile");

        //in app lifetime
        addPremiumLifetimeSkuId("bd_lifetime_49_99");
        addPremiumLifetimeSkuId("bd_lifetime_59_99");
        addPremiumLifetimeSkuId("bd_lifetime_69_99");
        addPremiumLifetimeSkuId("bd_lifetime_74_99");
        addPremiumLifetimeSkuId("bd_lifetime_89_99");
        addPremiumLifetimeSkuId("bd_lifetime_99_99");
        addPremiumLifetimeSkuId("bd_lifetime_124_99");

        //sub
        addPremium1MSkuId("premium_1_month");
        addPremium1MSkuId("bd_1m_3_49");
        addPremium1MSkuId("bd_1m_3_99");
        addPremium1MSkuId("bd_1m_4_49");
        addPremium1MSkuId("bd_1m_4_99");
        addPremium1MSkuId("bd_1m_5_49");
        addPremium1MSkuId("bd_1m_5_99");
        addPremium1MSkuId("bd_1m_6_99");
        addPremium1MSkuId("bd_1m_7_49");

        putPremium3MSkuId("premium_3_months");

        putPremium6MSkuId("premium_6_months");

        addPremium12MSkuId(
                "premium_12_months");
        addPremium12MSkuId(
                "premium_12_months_promo");
        addPremium12MSkuId("bd_12m_24_99");
        addPremium12MSkuId("bd_12m_19_99");
        addPremium12MSkuId("bd_12m_14_99");
        addPremium12MSkuId("bd_12m_14_99_then_19_99");
        addPremium12MSkuId("bd_12m_14_99_then_24_99");
        addPremium12MSkuId("bd_12m_14_99_then_29_99");
        addPremium12MSkuId("bd_12m_14_99_then_30_00");
        addPremium12MSkuId("bd_12m_19_99_then_29_99");
        addPremium12MSkuId("bd_12m_19_99_then_30");
        addPremium12MSkuId("bd_12m_24_99_then_29_99");
        addPremium12MSkuId("bd_12m_24_99_then_30");
        // Registered only as an in-app id and in no premium list, so hasPremiumSku does not count
        // it.
        addInAppSkuId("promo_bd_12m_7_99_then_24_99");
        addPremium12MSkuId("bd_12m_7_99_then_24_99");


    }

    /**
     * Requires that the promo window has not passed, that no premium was recorded for the last
     * session and that a profile is set. A start time of 0 means the window has not begun and
     * counts as not expired. Otherwise the window closes 24 hours after the start, the same span
     * SaleData uses for its end time.
     */
    public boolean canShowNewUserPromo2() {
        boolean startTsExpired = false;

        long welcomePromoStartTs = Prefs.getLong("com.valvino.bodydiary.NEW_USER_PROMO_START_TS", 0L);
        if (welcomePromoStartTs > 0) {
            startTsExpired = System.currentTimeMillis() - welcomePromoStartTs > 86400000L;
        }

        boolean result = !startTsExpired && !Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false) && AppSettings.isProfileSet();
        StringHelper.logStrBoolean("canShowNewUserPromo() ", result, TAG);

        return result;
    }

    /*
    Checks whether any subscription or lifetime sku has been purchased
     */
    public static boolean hasPremiumSku() {
        SkuCatalog skuCatalog = getInstance();
        // Returns on the first purchased id; in-app ids that are not lifetime ids never count.
        for (String skuId : skuCatalog.subSkus) {
            if (skuCatalog.isPurchased(skuId)) return true;
        }
        for (String skuId : skuCatalog.lifetimeSkus) {
            if (skuCatalog.isPurchased(skuId)) return true;
        }
        return false;
    }

    /**
     * True for the purchase of the flag SKU of a special offer that has not expired yet.
     */
    public boolean isNotExpAdditionalPurchase(Purchase purchase) {
        return specialOffer != null && !specialOffer.isExpired()
                && purchase.getSkus().contains(specialOffer.getFlagSkuId());
    }

    public boolean isSkuAvailable(String sku) {
        // True when getSkuDetails finds details for the id under either the subs or the inapp
        // type.
        return getSkuDetails(sku, "subs") != null || getSkuDetails(sku, "inapp") != null;
    }

    /**
     * True when the SKU details of either type were never received or are older than one hour.
     */
    public boolean needToRefreshSkuDetails() {
        // Math.min picks the older of the two update times, so a stale list of either type
        // triggers a refresh.
        return subsSkuDetails == null || inAppSkuDetails == null
                || System.currentTimeMillis() - Math.min(subsUpdateTime, inAppUpdateTime) > 3600000L;
    }

    /**
     * Forgets the cached purchases, e.g. once all of them were sent to be consumed.
     */
    public void reset() {
        purchases = null;
    }

    /**
     * Skips ids already in the period list; a new id also goes to subSkus, whose own check ignores
     * ids already there.
     */
    public void addPremium12MSkuId(String skuId) {
        if (premium12mSkus.contains(skuId)) {
            StringHelper.logConcatenatedMessage("putPremium12MSkuId() SKIPPED for ", skuId, Log.DEBUG, TAG);
            return;
        }
        StringHelper.logConcatTwo("putPremium12MSkuId() ", skuId, TAG);
        premium12mSkus.add(skuId);
        addSubSkuId(skuId);
    }

    public void addPremium1MSkuId(String skuId) {
        if (premium1mSkus.contains(skuId)) {
            StringHelper.logConcatenatedMessage("putPremium1MSkuId() SKIPPED for ", skuId, Log.DEBUG, TAG);
            return;
        }
        StringHelper.logConcatTwo("putPremium1MSkuId() ", skuId, TAG);
        premium1mSkus.add(skuId);
        addSubSkuId(skuId);
    }

    private void putPremium3MSkuId(String skuId) {
        if (premium3mSkus.contains(skuId)) {
            StringHelper.logConcatenatedMessage("putPremium3MSkuId() SKIPPED for ", skuId, Log.DEBUG, TAG);
            return;
        }
        StringHelper.logConcatTwo("putPremium3MSkuId() ", skuId, TAG);
        premium3mSkus.add(skuId);
        addSubSkuId(skuId);
    }

    private void putPremium6MSkuId(String skuId) {
        if (premium6mSkus.contains(skuId)) {
            StringHelper.logConcatenatedMessage("putPremium6MSkuId() SKIPPED for ", skuId, Log.DEBUG, TAG);
            return;
        }
        StringHelper.logConcatTwo("putPremium6MSkuId() ", skuId, TAG);
        premium6mSkus.add(skuId);
        addSubSkuId(skuId);
    }

    /**
     * Lifetime ids go to inAppSkus rather than subSkus.
     */
    public void addPremiumLifetimeSkuId(String skuId) {
        if (lifetimeSkus.contains(skuId)) {
            StringHelper.logConcatenatedMessage("putPremiumLifetimeSkuId() SKIPPED for ", skuId, Log.DEBUG, TAG);
            return;
        }
        StringHelper.logConcatTwo("putPremiumLifetimeSkuId() ", skuId, TAG);
        lifetimeSkus.add(skuId);
        addInAppSkuId(skuId);
    }

    /**
     * Being final, it cannot be overridden, so the constructor's calls always reach this code;
     * duplicate ids are logged and skipped.
     */
    public final void addInAppSkuId(String skuId) {
        if (inAppSkus.contains(skuId)) {
            StringHelper.logConcatenatedMessage("putSkuIdInApp() SKIPPED for ", skuId, Log.DEBUG, TAG);
            return;
        }
        StringHelper.logConcatTwo("putSkuIdInApp() ", skuId, TAG);
        inAppSkus.add(skuId);
    }

    public final void addSubSkuId(String skuId) {
        if (subSkus.contains(skuId)) {
            StringHelper.logConcatenatedMessage("putSkuIdSub() SKIPPED for ", skuId, Log.DEBUG, TAG);
            return;
        }
        StringHelper.logConcatTwo("putSkuIdSub() ", skuId, TAG);
        subSkus.add(skuId);
    }

}
