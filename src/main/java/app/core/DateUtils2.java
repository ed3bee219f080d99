package app.core;

import app.log.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

    public static final String TAG = "p";

    /**
     * Remove the time from a millis date
     * @param timeInMillis in millis
     * @return date with time cleared in millis
     */
    public static long truncateToDay(long timeInMillis) {
        // Formats to a date-only string and parses it back, which drops the time in the default
        // time zone. Format and parse use the same pattern, so they round-trip.
        SimpleDateFormat sdfTruncateToDay = new SimpleDateFormat("yyyy/MM//dd");

        String truncatedDateString = sdfTruncateToDay
                .format(new Date(timeInMillis));

        // If parsing fails, the untruncated input is returned.
        long result = timeInMillis;
        try {
            result = sdfTruncateToDay.parse(truncatedDateString).getTime();
        } catch (ParseException e) {
            AppLogger.logThrowable(TAG ,e);
        }

        return result;
    }

    /**
     * Remove the time and day from a millis date
     * @param timeInMillis in millis
     * @return date with time cleared in millis
     */
    public static long truncateToMonth(long timeInMillis) {
        SimpleDateFormat sdfTruncateToMonth = new SimpleDateFormat("yyyy/MM");

        String truncatedDateString = sdfTruncateToMonth
                .format(new Date(timeInMillis));

        long result = timeInMillis;
        try {
            result = sdfTruncateToMonth.parse(truncatedDateString).getTime();
        } catch (ParseException e) {
            AppLogger.logThrowable(TAG ,e);
        }

        return result;
    }

    /**
     * Start of the calendar week of a millis date, in the default locale's first day of week.
     */
    public static long truncateToWeek(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils2.truncateToDay(timeInMillis));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTimeInMillis();
    }


    /**
     * Counts the whole calendar units between two times, in either order.
     */
    public static int countUnits(long a, long b, int timeUnit) {
        int units = 0;

        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();

        if (a < b) {
            startTime.setTimeInMillis(a);
            endTime.setTimeInMillis(b);
        } else {
            startTime.setTimeInMillis(b);
            endTime.setTimeInMillis(a);
        }

        // Steps one unit at a time until past the end. The final step overshoots, so one is
        // subtracted. Equal times give 0, and the cost grows with the span.
        while (startTime.getTimeInMillis() <= endTime.getTimeInMillis()) {
            startTime.add(timeUnit, 1);
            units++;
        }

        return units - 1;
    }

    public static int daysBetween(long a, long b) {
        // Truncating first makes any two times on the same calendar day count as 0 days.
        a = DateUtils2.truncateToDay(a);
        b = DateUtils2.truncateToDay(b);

        return DateUtils2.countUnits(a, b, Calendar.DAY_OF_YEAR);
    }

    public static int countDays(long a, long b) {
        return DateUtils2.daysBetween(a, b);
    }

    /**
     * The year in which someone of the given age was born, counted from the current year.
     */
    public static int convertAgeToYearOfBirth(int age) {
        return Calendar.getInstance().get(Calendar.YEAR) - age;
    }

    /**
     * Time passed since the given start, as text for logs, e.g. "15 ms".
     */
    public static String elapsedSince(long start) {
        return (System.currentTimeMillis() - start) + " ms";
    }
}
