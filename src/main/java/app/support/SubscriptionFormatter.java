/*
 * Formats billing data for display. getDurationStr2 maps ISO-8601 period codes to a count plus a
 * localized word, in weeks or months. Unknown periods are logged, reported when crash reporting is
 * on, and returned as the raw code. discountPercent formats the reduction as a negative
 * percentage.
 */
package app.support;

import android.content.res.Resources;

import com.valvino.bodydiary.R;

import app.util.StringHelper;
import app.log.AppLogger;

public class SubscriptionFormatter {

    public static final String TAG = "m";

    /**
     * Gets human readable String for billing period duration
     */
    public static String getDurationStr2(Resources resources, String subscriptionPeriod) {

        // Defaults to the input, so an unmapped period such as "P2W" is shown as its raw code; a
        // null period throws at the switch.
        String durationStrToReturn = subscriptionPeriod;

        switch (subscriptionPeriod) {
            case "P1W":
                durationStrToReturn = StringHelper.newBuilderStr("1 ").append(resources.getString(R.string.week)).toString();
                break;
            case "P1M":
                durationStrToReturn = StringHelper.newBuilderStr("1 ").append(getPluralStr(resources, R.plurals.monthsQuantity, 1, 1)).toString();
                break;
            case "P3M":
                durationStrToReturn = StringHelper.newBuilderStr("3 ").append(getPluralStr(resources, R.plurals.monthsQuantity, 3, 3)).toString();
                break;
            case "P6M":
                durationStrToReturn = StringHelper.newBuilderStr("6 ").append(getPluralStr(resources, R.plurals.monthsQuantity, 6, 6)).toString();
                break;
            // A year is shown as 12 months, not as 1 year.
            case "P1Y":
                durationStrToReturn = StringHelper.newBuilderStr("12 ").append(getPluralStr(resources, R.plurals.monthsQuantity, 12, 12)).toString();
                break;
            default:
                String errorMsg = StringHelper.concatStrStrPlain("Subscription duration not handled yet: ", subscriptionPeriod);
                AppLogger.logError(TAG, errorMsg);
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrashAndPrompt(errorMsg, AppLogger.crashlytics, TAG);
                }
        }

        StringHelper.logFourStrings("getDurationStr() subscriptionPeriod: ", subscriptionPeriod, " -> ", durationStrToReturn, TAG);
        return durationStrToReturn;
    }

    /**
     * quant selects the plural form and minusQuant fills the format argument; every call in this
     * class passes the same value for both.
     */
    public static String getPluralStr(Resources resources, int pluralId, int quant, int minusQuant) {
        return resources.getQuantityString(pluralId, quant, minusQuant);
    }

    public static String discountPercent(long price, float discountedPrice) {
        // Example: price 100 and discountedPrice 75 give 100 * 25 / 100 = 25, so "-25%". A price
        // of 0 divides by zero in float arithmetic, which gives NaN or infinity rather than an
        // exception.
        return StringHelper.newBuilderStr("-").append(Math.round(100 * (price - discountedPrice) / (float) price)).append("%").toString();
    }
}
