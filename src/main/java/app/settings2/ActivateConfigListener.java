/*
 * Handles the result of activating Firebase Remote Config by copying the activated values into
 * Prefs and into the SkuCatalog singleton. It sets the profile limit, offer flags, subscription
 * SKU ids and the current sale, then posts an EmptyEvent on the default EventBus last. Subscribers
 * therefore see all values already applied. Nothing changes when activation fails.
 */
package app.settings2;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.log.AppLogger;
import app.events.EmptyEvent;
import app.offers.SaleData;
import app.offers.SkuCatalog;
import com.pixplicity.easyprefs.library.Prefs;

public final class ActivateConfigListener implements OnCompleteListener {

    /**
     * Holds no state, so FetchConfigListener reuses this one instance for every activation.
     */
    public static final ActivateConfigListener INSTANCE = new ActivateConfigListener();

    @Override
    public void onComplete(Task task) {
        final String tag = RemoteConfigFetcher.TAG2;
        AppLogger.logInfo(tag, "activateRemoteConfig " + (task.isSuccessful() ? "SUCCEEDED" : "FAILED"));
        if (task.isSuccessful()) {
            AppLogger.logDebug(tag, "processRemoteConfig()");
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            RemoteConfigValues.saveBooleanIfFound(config, "premium_backup_enabled", "com.valvino.bodydiary.PREMIUM_BACKUP_ENABLED");

            int maxNumProfiles;
            // A failed read becomes 0. Zero never exceeds the stored limit (default 3), so the
            // saved value is left as it is.
            try {
                maxNumProfiles = (int) config.getLong("max_num_profiles");
            } catch (Exception e) {
                final String msg = "getRemoteConfigValue() " + "max_num_profiles" + ", failed with exception";
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(new Exception(msg));
                    AppLogger.sendReports(RemoteConfigValues.TAG);
                }
                maxNumProfiles = 0;
            }
            // The limit can only grow. With 3 stored, a remote 5 stores 5, while a remote 2 keeps
            // 3.
            if (maxNumProfiles > Prefs.getInt("com.valvino.bodydiary.MAX_NUM_PROFILES", 3)) {
                AppLogger.logAtLevel(3, RemoteConfigFetcher.TAG2, "processRemoteConfig() maxNumProfiles updated to: " + maxNumProfiles);
                Prefs.putInt("com.valvino.bodydiary.MAX_NUM_PROFILES", maxNumProfiles);
            }

            // Offer flags are overwritten on every activation and default to false when the key is
            // absent.
            SkuCatalog.getInstance().is6MonthsOfferActive = RemoteConfigValues.getBooleanRemoteConfig(config, "is_6_months_offer_active", false);
            SkuCatalog.getInstance().is3MonthsOfferActive = RemoteConfigValues.getBooleanRemoteConfig(config, "is_3_months_offer_active", false);
            SkuCatalog.getInstance().is12MonthsPromoActive = RemoteConfigValues.getBooleanRemoteConfig(config, "is_12_months_promo_active", false);
            SkuCatalog.getInstance().offer12MonthsExpirationDate = config.getString("_12_months_offer_expiration_date");

            // Each SKU id is added to the catalog only when the helper returns a non-null value
            // for its key.
            String sku1m = RemoteConfigValues.saveStringIfFound2(config, "skuid_1m", "com.valvino.bodydiary.SKU_ID_1M");
            if (sku1m != null) {
                SkuCatalog.getInstance().addPremium1MSkuId(sku1m);
            }
            String sku12m = RemoteConfigValues.saveStringIfFound2(config, "skuid_12m", "com.valvino.bodydiary.SKU_ID_12M");
            if (sku12m != null) {
                SkuCatalog.getInstance().addPremium12MSkuId(sku12m);
            }
            String skuLifetime = RemoteConfigValues.saveStringIfFound2(config, "skuid_lifetime", "com.valvino.bodydiary.SKU_ID_LIFETIME");
            if (skuLifetime != null) {
                SkuCatalog.getInstance().addPremiumLifetimeSkuId(skuLifetime);
            }

            String saleName = config.getString("sale_name");
            String saleNameV2 = config.getString("sale_name_v2");
            String saleLifetimeBase = config.getString("sale_lifetime_base");
            String saleLifetimeOffer = config.getString("sale_lifetime_offer");
            String sale12m = config.getString("sale_12m");
            String sale1m = config.getString("sale_1m");
            String saleEndDate = config.getString("sale_end_date");
            boolean newUserPromoEnabled = config.getBoolean("is_new_user_promo_enabled");
            // The remote flag is honoured only when the catalog allows the new-user promo.
            if (!SkuCatalog.getInstance().canShowNewUserPromo2()) {
                newUserPromoEnabled = false;
            }
            // true when no new user promo was started or it started at least one week (in ms) ago
            boolean outsideNewUserPromoWeek = false;
            if (Prefs.getLong("com.valvino.bodydiary.NEW_USER_PROMO_START_TS", 0L) <= 0L || System.currentTimeMillis()
                    >= Prefs.getLong("com.valvino.bodydiary.NEW_USER_PROMO_START_TS", 0L) + 604800000L) {
                outsideNewUserPromoWeek = true;
            }
            // sale_name_v2 replaces sale_name only when it contains the two-character escape
            // backslash-n, which is turned into real line breaks. Otherwise sale_name is kept.
            if (!TextUtils.isEmpty(saleNameV2) && saleNameV2.contains("\\n")) {
                saleName = saleNameV2.replace("\\n", "\n");
                AppLogger.logDebug(RemoteConfigFetcher.TAG2, "format sale_name_v2: " + saleNameV2 + " -> " + saleName);
            }

            SaleData saleData;
            // The sale is dropped while the new-user promo is off and its one-week window is still
            // running. For example, a promo started three days ago with the flag now false yields
            // no sale.
            if (!newUserPromoEnabled && !outsideNewUserPromoWeek) {
                AppLogger.logAtLevel(3, RemoteConfigFetcher.TAG2,
                        "processRemoteConfig() SaleData voided because less then one week from new user promo");
                saleData = null;
            } else {
                saleData = new SaleData(saleName, saleEndDate, saleLifetimeBase, saleLifetimeOffer, sale12m, sale1m,
                        newUserPromoEnabled);
            }

            SkuCatalog skuCatalog = SkuCatalog.getInstance();
            AppLogger.logDebug(SkuCatalog.TAG, "putSaleData() " + saleData);
            // An invalid or dropped sale clears any previously set saleData.
            if (saleData != null && saleData.isValid()) {
                skuCatalog.saleData = saleData;
                if (!TextUtils.isEmpty(saleData.sku1m)) {
                    skuCatalog.addPremium1MSkuId(saleData.sku1m);
                }
                // Only the one-month SKU is checked for emptiness. The 12-month and both lifetime
                // ids are added unconditionally.
                skuCatalog.addPremium12MSkuId(saleData.sku12m);
                skuCatalog.addPremiumLifetimeSkuId(saleData.lifetimeBaseSkuId);
                skuCatalog.addPremiumLifetimeSkuId(saleData.lifetimeOfferSkuId);
            } else {
                skuCatalog.saleData = null;
            }

            RemoteConfigValues.saveBooleanIfFound(config, "show_cant_afford", "com.valvino.bodydiary.SHOW_CANT_AFFORD");
            RemoteConfigValues.saveBooleanIfFound(config, "is_inbox_enabled", "com.valvino.bodydiary.IS_INBOX_ENABLED");
            RemoteConfigValues.saveBooleanIfFound(config, "is_in_review_enabled", "com.valvino.bodydiary.IS_IN_REVIEW_ENABLED");
            RemoteConfigValues.saveBooleanIfFound(config, "ask_weight_on_start", "com.valvino.bodydiary.ASK_WEIGHT_ON_START");
            // Posted after all fields are written, so listeners read the updated catalog and
            // prefs.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyEvent());
        }
    }

}
