/*
 * Small static helpers that turn strings, numbers and timestamps into display text; three of them
 * format with the mutable DEFAULT_LOCALE.
 */
package app.core;

import android.text.TextUtils;

import app.ui.model.VersionedItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class FormatUtils {

    public static Locale DEFAULT_LOCALE = Locale.UK;


    public static String capitalize(String value, Locale locale) {
        String result = null;
        if (!TextUtils.isEmpty(value)) {
            // Example: hello becomes Hello; null or empty input returns null, and only the first
            // character changes.
            result = value.substring(0,1).toUpperCase(locale);
            if (value.length() > 1) {
                result = result + value.substring(1);
            }
        }

        return result;
    }


    public static String formatDecimal(double value, int precision) {
        // Example: formatDecimal(3.14159, 2) builds the pattern %.2f and returns 3.14.
        return String.format(FormatUtils.DEFAULT_LOCALE, "%." + precision + "f", value);
    }


    public static String formatDateTime(long timestamp) {
        // Uses the device's default time zone, unlike generateTimestampName, which formats in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", FormatUtils.DEFAULT_LOCALE);
        return sdf.format(new Date(timestamp));
    }


    public static long daysBetween(long startDate, long endDate) {
        long diff = endDate - startDate;

        // Integer division truncates toward zero: 36 hours gives 1, and an end before the start
        // gives zero or a negative count.
        return diff / 1000 / 60 / 60 / 24;
    }


    public static String generateTimestampName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss__SSS", FormatUtils.DEFAULT_LOCALE);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        // Adds a random offset of 1 to 1000 ms so that names from calls in the same millisecond
        // usually differ, though two calls can still produce the same name.
        date.setTime(System.currentTimeMillis() + new Random().nextInt(1000) + 1);

        return dateFormat.format(date);
    }


    public static String describeVersion(VersionedItem info) {
        return info.getId() + " v." + info.getVersion();
    }


    public static String formatFraction(int numerator, int denominator) {
        return numerator + "/" + denominator;
    }

}
