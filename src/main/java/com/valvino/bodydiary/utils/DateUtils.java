package com.valvino.bodydiary.utils;

import android.content.Context;
import android.content.res.Resources;

import com.valvino.bodydiary.datasource.model.AppSettings;

import app.core.DateUtils2;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers, and the date options chosen in charts, overview and weight tracker.
 */
public class DateUtils {

    /**
     * Chart period. Stored by ordinal, in the order of the chart's toggles: All first, Custom last.
     */
    public enum TimeOption {
        /**
         * The field is never read while amount is 0.
         */
        ALL(0, 0),
        ONE_YEAR(Calendar.YEAR, 1),
        SIX_MONTHS(Calendar.MONTH, 6),
        ONE_MONTH(Calendar.MONTH, 1),
        TWO_WEEKS(Calendar.WEEK_OF_YEAR, 2),
        /**
         * The range of this option comes from settings, see getMinTimestamp.
         */
        CUSTOM(0, 0);

        // Calendar field and amount that the period reaches back from now; 0 means no fixed start.
        final int field;
        final int amount;

        TimeOption(int field, int amount) {
            this.field = field;
            this.amount = amount;
        }
    }

    /**
     * Interval of the averages. Stored by ordinal; IntervalsTask switches on this order.
     */
    public enum TimeIntervalOption {
        /**
         * Reordering changes what stored values mean and which IntervalsTask branch runs.
         */
        MONTHLY,
        WEEKLY,
        DAILY
    }

    /**
     * Where the weight tracker starts counting. Stored by name.
     */
    public enum TrackerStartOption {
        /**
         * Stored by name, so renaming a constant breaks saved values; reordering does not.
         */
        FROM_FIRST_DAY_OF_YEAR,
        FROM_START_DATE
    }

    /**
     * How the weight tracker labels its days. Stored by name.
     */
    public enum DateFormatOption {
        AS_NUMBER,
        AS_CALENDAR_DATE
    }

    /**
     * Hours and minutes as "HH:MM", e.g. 7 and 30 give "07:30".
     */
    public static String formatTime(int hour, int minute) {
        // Locale.US keeps ASCII digits whatever the device locale is. Values over 99 print in
        // full, not cut to two digits.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * Month index as Calendar.MONTH counts it, 0 for January.
     */
    public static String getMonthName(int month) {
        // getMonths() has 13 entries: 12 yields the empty 13th name, and anything above 12 or
        // below 0 throws.
        return new DateFormatSymbols().getMonths()[month];
    }

    public static String formatTimestamp(long timestamp) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(timestamp));
    }

    /**
     * Calendar days between two times, see DateUtils2.daysBetween.
     */
    public static long daysBetween(long start, long end) {
        return DateUtils2.daysBetween(start, end);
    }

    /**
     * The date in the device's medium date format.
     */
    public static String formatDate(Date date, Context context) {
        return getMediumDateFormat(context).format(date);
    }

    public static DateFormat getMediumDateFormat(Context context) {
        return android.text.format.DateFormat.getMediumDateFormat(context);
    }

    /**
     * Whole days, hours, minutes and seconds of a time span, each through its plurals resource;
     * a resource of -1 leaves that unit out, and units of 0 are left out, so a span shorter than
     * every unit asked for gives "".
     */
    public static String formatTimeDiff(long diffMillis, Resources res, int daysRes, int hoursRes,
                                        int minutesRes, int secondsRes) {
        // Taking the absolute value makes past and future spans read the same. For example,
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long seconds = Math.abs(diffMillis) / 1000;
        long[] values = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        int[] plurals = {daysRes, hoursRes, minutesRes, secondsRes};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // A unit is skipped when its resource is -1 or its value is 0. The space is added only
            // between parts that are kept.
            if (plurals[i] != -1 && values[i] > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                int value = (int) values[i];
                sb.append(res.getQuantityString(plurals[i], value, value));
            }
        }
        return sb.toString();
    }

    /**
     * Lower bound of the measurements shown for the option, -1 for no bound.
     */
    public static long getMinTimestamp(TimeOption option) {
        if (option == TimeOption.CUSTOM) {
            return AppSettings.getMinTimestampCustomPeriod();
        }
        return getTimeOptionStart(option);
    }

    /**
     * Length of the option's period up to now, -1 when it has no fixed start.
     */
    public static long getPeriodMillis(TimeOption option) {
        long start = getTimeOptionStart(option);
        // The length follows the calendar, so ONE_MONTH gives 28 to 31 days depending on the month
        // it reaches back into.
        return start == -1 ? -1 : System.currentTimeMillis() - start;
    }

    /**
     * Start of the option's period counted back from now, -1 for ALL and CUSTOM.
     */
    public static long getTimeOptionStart(TimeOption option) {
        if (option.amount == 0) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day within range: one month back from the 31st lands on the last
        // day of a shorter month.
        calendar.add(option.field, -option.amount);
        return calendar.getTimeInMillis();
    }
}
