/*
 * Applies an updated consumable purchase count to the locally stored profile limits, then passes
 * the original Result2 on. Only one SKU is acted on. Any other SKU is reported to Crashlytics when
 * that is enabled, and no preferences change.
 */
package app.sync;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

public final class ConsumableCountListener2 implements Callback {
    public final String sku;
    public final long consumableCount;
    public final Callback callback;

    public ConsumableCountListener2(String sku, long consumableCount, Callback callback) {
        this.sku = sku;
        this.consumableCount = consumableCount;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        String sku = this.sku;
        long consumableCount = this.consumableCount;
        Callback callback = this.callback;
        Result2 result2 = (Result2) result;
        AppLogger.logDebug(SyncManager.logTag, "getOnConsumableCountUpdatedListener sku: " + sku + ", consumableCount: " + consumableCount);
        sku.hashCode();
        // Every SKU other than this one takes the reporting branch, and the stored counts stay as
        // they are.
        if (!sku.equals("body_diary_buy_one_additional_profile")) {
            String cs = StringHelper.concatStrStrPlain("sku not handled in getOnConsumableCountUpdatedListener, sku: ", sku);
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrash(cs, AppLogger.crashlytics);
                AppLogger.sendReports(SyncManager.logTag);
            }
        } else {
            // The count is narrowed to int for storage, so values beyond the int range would wrap.
            int newExtraProfiles = (int) consumableCount;
            Prefs.putInt("com.valvino.bodydiary.EXTRA_PROFILES_PURCHASED", newExtraProfiles);
            // The limit defaults to 3 when it has never been stored.
            long maxNumProfiles = Prefs.getInt("com.valvino.bodydiary.MAX_NUM_PROFILES", 3);
            // The allowed total is the base of 3 plus purchases. For example, a count of 2 gives
            // 5: a stored limit of 3 is raised to 5, while a stored limit of 6 stays 6. The limit
            // is only ever raised here, never lowered.
            long newTotal = consumableCount + 3L;
            if (maxNumProfiles < newTotal) {
                int newMaxNumProfiles = (int) newTotal;
                AppLogger.logError(SyncManager.logTag, "user has purchased more profiles than the ones allowed, new total: " + newMaxNumProfiles);
                Prefs.putInt("com.valvino.bodydiary.MAX_NUM_PROFILES", newMaxNumProfiles);
            }
        }
        // The callback is optional, and it receives the same Result2 whichever branch ran.
        if (callback != null) {
            callback.onComplete(result2);
        }
    }
}
