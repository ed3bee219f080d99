/*
 * Describes one sale and decides whether it is still running. One constructor builds it from a
 * SpecialOffer. The other takes sku ids plus an end date string or, for the new-user promo, a
 * 24-hour window starting at a time stored in Prefs. Both fix endTimestamp in milliseconds.
 * isValid checks the name, then that end time against the clock, then the sku ids the sale kind
 * requires, and logs the first reason that fails.
 */
package app.offers;

import android.text.TextUtils;
import android.util.Log;

import com.valvino.bodydiary.datasource.model.SpecialOffer;

import app.core.FormatUtils;
import com.pixplicity.easyprefs.library.Prefs;
import app.support.StartupLogger;
import app.log.AppLogger;
import app.util.StringHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaleData {

    public static final String TAG = "c";

    public String name;
    /**
     * Milliseconds since the epoch; isValid treats 0 or less as unset.
     */
    public final long endTimestamp;
    public final String lifetimeBaseSkuId;
    public final String lifetimeOfferSkuId;
    public final String sku12m;
    public final boolean isSpecialOffer;
    public String sku1m;

    /**
     * Copied from the SpecialOffer; the other constructor leaves it at 0.
     */
    public int saving;
    public final boolean isNewUserPromoEnabled;


    /**
     * Special offers carry no lifetime ids, so isValid skips those checks when isSpecialOffer is
     * set.
     */
    public SaleData(String name, SpecialOffer specialOffer) {
        this.isSpecialOffer = true;
        this.name = name;
        this.endTimestamp = specialOffer.getEndTimestamp();
        this.lifetimeBaseSkuId = null;
        this.lifetimeOfferSkuId = null;
        // The offer's promo sku fills the 12-month slot, which is the only sku id isValid still
        // checks for special offers.
        this.sku12m = specialOffer.getPromoSkuId();
        this.sku1m = null;
        this.saving = specialOffer.getSaving();
        this.isNewUserPromoEnabled = false;
    }

    public SaleData(String name, String endDateString, String baseLifetimeSkuId, String lifetimeOfferSkuId,
                    String sku12m, String sku1m, boolean isNewUserPromoEnabled) {
        this.isSpecialOffer = false;
        this.name = name;
        this.lifetimeBaseSkuId = baseLifetimeSkuId;
        this.lifetimeOfferSkuId = lifetimeOfferSkuId;
        this.sku12m = sku12m;
        this.sku1m = sku1m;
        this.isNewUserPromoEnabled = isNewUserPromoEnabled;
        // With the new-user promo, the end is 24 hours after the stored start and endDateString is
        // ignored; an unset start of 0 gives a time in 1970, which isValid treats as expired.
        if (isNewUserPromoEnabled) {
            long welcomePromoStartTs = Prefs.getLong("com.valvino.bodydiary.NEW_USER_PROMO_START_TS", 0L);
            this.endTimestamp = welcomePromoStartTs + 86400000L;
            AppLogger.logInfo(TAG, StringHelper.newBuilderStr("SaleData() new user promo overrides endTimestamp: ")
                    .append(FormatUtils.formatDateTime(endTimestamp))
                    .toString());
        } else {
            this.endTimestamp = getEndDateParsed(endDateString);
        }
    }

    /**
     * @return true if it is/has a valid sale
     */
    public boolean isValid() {
        String reason = null;

        Date endDate = null, now = null;
        boolean isExpired = false;

        // Checks run in order and only the first failing reason is kept; a reason that stays null
        // means the sale is valid.
        if (TextUtils.isEmpty(name))
            reason = "name is empty";
        else if (endTimestamp <= 0)
            reason = "endTimestamp is not set";
        else {
            try {
                {
                    endDate = new Date(endTimestamp);
                    now = new Date();
                    // Only a time strictly later than the end counts as expired, so the sale still
                    // holds at the exact end millisecond.
                    if (now.getTime() > endDate.getTime())
                        isExpired = true;
                }
            }
            catch (Exception e) {
                String recMes = "Failed to calculate isExpired() with endDate: " + endDate;
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(recMes, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
                // Any failure while comparing counts as expired, so isValid then returns false.
                isExpired = true;
            }

            AppLogger.logDebug(TAG, "isExpired() " + isExpired + ", endDate: " + endDate + " -> parsed: " + endDate + ", NOW: " + now);

            // The sku ids are checked only once the sale is known not to have expired.
            if (isExpired) reason = "already expired";
            else if (! isSpecialOffer && TextUtils.isEmpty(lifetimeBaseSkuId)) reason = "lifetime base skuId is empty";
            else if (! isSpecialOffer && TextUtils.isEmpty(lifetimeOfferSkuId)) reason = "lifetime offer skuId is empty";
            else if (TextUtils.isEmpty(sku12m)) reason = "12m skuId is empty";
        }

        if (reason == null) {
            AppLogger.logInfo(TAG, StringHelper.newBuilderStr("isValid() TRUE ").append(toString()).toString());
            return true;
        }
        StringHelper.logConcatenatedMessage("isValid() FALSE: ", reason, Log.DEBUG, TAG);

        return false;
    }

    @Override
    public String toString() {
        return "SaleData{" +
                "name='" + name + '\'' +
                ", endTimestamp=" + FormatUtils.formatDateTime(endTimestamp) +
                ", lifetimeBaseSkuId='" + lifetimeBaseSkuId + '\'' +
                ", lifetimeOfferSkuId='" + lifetimeOfferSkuId + '\'' +
                ", _12mSkuId='" + sku12m + '\'' +
                ", specialOffer=" + isSpecialOffer +
                ", _1mSkuId='" + sku1m + '\'' +
                ", isNewUserPromoEnabled=" + isNewUserPromoEnabled +
                ", saving=" + saving +
                '}';
    }

    private long getEndDateParsed(String endDateString) {
        AppLogger.logDebug(TAG, "getEndDateParsed() " + endDateString);

        // Parses day/month/year into midnight at the start of that day in the default time zone,
        // so the sale ends as that day begins.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date endDate;

        try {
            endDate = sdf.parse(endDateString);
        }
        catch (ParseException e) {
            // An empty string fails to parse without being reported; only non-empty strings that
            // fail are sent to crash reporting.
            if (! endDateString.equals("")) {
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(TAG);
                }
            }

            // Setting the end one second in the past makes isValid reject the sale instead of
            // letting it run forever.
            endDate = new Date(System.currentTimeMillis() - 1000);     //imitate an already passed date
        }

        return endDate.getTime();
    }

}
