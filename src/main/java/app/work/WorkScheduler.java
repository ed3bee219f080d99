/*
 * Schedules one-off notification jobs through WorkManager. Each job is a NotifyWorker request
 * whose input data carries an integer KEY_WORK_TYPE, plus KEY_INT_ARG for open-app reminders.
 * Every scheduler computes a target time with Calendar, turns it into a delay from now and passes
 * it to enqueueWork, which enqueues unique work named by the tag and replaces any pending job with
 * that name. scheduleOnFirstRun runs its body once, guarded by a Prefs flag. It schedules the
 * monthly review, the new-user promo for non-premium users, and news jobs whose cutoff has not
 * passed.
 */
package app.work;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valvino.bodydiary.controller.work.NotifyWorker;
import com.valvino.bodydiary.datasource.model.AppSettings;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.support.StartupLogger;
import app.util.StringHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class WorkScheduler {

    public static final String TAG = "a";

    public static void scheduleOnFirstRun(Context context) {

        // The flag is written before any scheduling below, so a later call returns early even if a
        // step after this point throws.
        if (Prefs.getBoolean("com.valvino.bodydiary.IS_WORK_HELPER_INITIALIZED", false)) {
            AppLogger.logDebug(TAG, "onFirstRun() SKIPPED");
            return;
        }
        Prefs.putBoolean("com.valvino.bodydiary.IS_WORK_HELPER_INITIALIZED", true);

        scheduleInReviewMonthly(context);

        // A stored PREMIUM_IN_LAST_SESSION flag, default false, decides whether the two promo jobs
        // are skipped.
        if (Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
            AppLogger.log(3, TAG, "scheduleNewUserPromo() skipped because premium", null, null);
        } else {
            scheduleNewUserPromo(context);
        }

        // News jobs are considered only once a profile is set, and each is scheduled only while
        // the current time is before its cutoff.
        if (AppSettings.isProfileSet()) {
            //schedule latest news for progress tools updated, if now is before a certain date
            Calendar cal = Calendar.getInstance();
            // Only year, month and day are set, so each cutoff keeps the current time of day from
            // Calendar.getInstance().
            cal.set(Calendar.YEAR, 2021);
            cal.set(Calendar.MONTH, Calendar.MAY);
            cal.set(Calendar.DAY_OF_MONTH, 1);

            if (System.currentTimeMillis() < cal.getTimeInMillis())
                scheduleNewsProgressToolsUpdated(context);

            //schedule latest news for measures updated, if now is before a certain date
            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.YEAR, 2021);
            cal2.set(Calendar.MONTH, Calendar.JULY);
            cal2.set(Calendar.DAY_OF_MONTH, 1);

            if (System.currentTimeMillis() < cal2.getTimeInMillis())
                scheduleNewsMeasuresUpdated(context);

            //schedule latest news for dark mode added, if now is before a certain date
            Calendar cal3 = Calendar.getInstance();
            cal3.set(Calendar.YEAR, 2021);
            cal3.set(Calendar.MONTH, Calendar.SEPTEMBER);
            cal3.set(Calendar.DAY_OF_MONTH, 1);

            if (System.currentTimeMillis() < cal3.getTimeInMillis())
                scheduleNewsDarkModeAdded(context);

            //schedule latest news for colors added, if now is before a certain date
            Calendar cal4 = Calendar.getInstance();
            // Same cutoff as cal3, so on any run the dark-mode and colors jobs are either both
            // scheduled or both skipped.
            cal4.set(Calendar.YEAR, 2021);
            cal4.set(Calendar.MONTH, Calendar.SEPTEMBER);
            cal4.set(Calendar.DAY_OF_MONTH, 1);

            if (System.currentTimeMillis() < cal4.getTimeInMillis())
                scheduleNewsColorsAdded(context);
        }
    }

    /**
     * Targets the first day of next month at the current time of day, and only when the in-review
     * monthly notification setting is on. Exceptions are caught and reported only when Crashlytics
     * is enabled.
     */
    public static void scheduleInReviewMonthly(Context context) {
        if (AppSettings.isInReviewMonthlyNotificationOn())
            try {

                Calendar calendar = Calendar.getInstance();
                // Day 1 is set first so moving to the next month cannot roll over, as day 31 would
                // in a 30-day month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                int month = calendar.get(Calendar.MONTH);
                // Calendar months run 0 to 11. Example: month 11 becomes 0 and the year is
                // advanced by one below, while month 4 becomes 5 with the year unchanged.
                calendar.set(Calendar.MONTH, month < 11 ? month + 1 : 0);
                if (month == 11)
                    calendar.add(Calendar.YEAR, 1);

                AppLogger.logDebug(TAG, "scheduleInReviewMonthly() on " + calendar.getTime());

                // Positive because the target lies in the next month; the delay is the time left
                // until that moment.
                final long startInMilliseconds = calendar.getTimeInMillis() - System.currentTimeMillis();

                final HashMap<String, Object> inputMap = new HashMap<>();
                inputMap.put("KEY_WORK_TYPE", 1);
                Data inputData = new Data(inputMap);
                inputData.toByteArray();

                // Reusing this tag replaces any monthly job still pending, so calling this again
                // reschedules instead of adding a duplicate.
                enqueueWork(context, "TAG_IN_REVIEW_MONTHLY", inputData, startInMilliseconds);

            } catch (Exception exception) {
                if (AppLogger.crashlyticsEnabled) {

                    AppLogger.crashlytics.recordException(exception);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(TAG);
                }
            }
    }

    public static void scheduleNewsProgressToolsUpdated(Context context) {
        Calendar calendar = Calendar.getInstance();

        //after 5 days
        calendar.add(Calendar.DATE, 5);

        // The value returned by StringHelper.logCalendarTime serves as the target time in
        // milliseconds, giving a delay of five calendar days from now.
        final long startInMilliseconds = StringHelper.logCalendarTime(calendar, new StringBuilder().append("scheduleNewsProgressToolsUpdated() on "), TAG) - System.currentTimeMillis();

        final HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("KEY_WORK_TYPE", 2);
        Data inputData = new Data(inputMap);
        inputData.toByteArray();

        enqueueWork(context, "TAG_NEWS_PROGRESS_TOOLS_UPDATE", inputData, startInMilliseconds);

    }

    /**
     * Same pattern as the progress-tools job, with a four-day delay, work type 8 and its own tag,
     * so neither job replaces the other.
     */
    public static void scheduleNewsMeasuresUpdated(Context context) {
        Calendar calendar = Calendar.getInstance();

        //after 4 days
        calendar.add(Calendar.DATE, 4);

        final long startInMilliseconds = StringHelper.logCalendarTime(calendar, new StringBuilder().append("scheduleNewsMeasuresUpdated() on "), TAG) - System.currentTimeMillis();

        final HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("KEY_WORK_TYPE", 8);
        Data inputData = new Data(inputMap);
        inputData.toByteArray();

        enqueueWork(context, "TAG_NEWS_MEASURES_UPDATE", inputData, startInMilliseconds);

    }

    /**
     * One-day delay with work type 9, under a tag of its own so it stays independent of the other
     * news jobs.
     */
    public static void scheduleNewsDarkModeAdded(Context context) {
        Calendar calendar = Calendar.getInstance();

        //after 1 day
        calendar.add(Calendar.DATE, 1);

        final long startInMilliseconds = StringHelper.logCalendarTime(calendar, new StringBuilder().append("scheduleNewsDarkModeAdded() on "), TAG) - System.currentTimeMillis();

        final HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("KEY_WORK_TYPE", 9);
        Data inputData = new Data(inputMap);
        inputData.toByteArray();

        enqueueWork(context, "TAG_NEWS_DARK_MODE_ADDED", inputData, startInMilliseconds);

    }

    /**
     * Three-day delay with work type 10, scheduled under its own tag.
     */
    public static void scheduleNewsColorsAdded(Context context) {
        Calendar calendar = Calendar.getInstance();

        //after 3 days
        calendar.add(Calendar.DATE, 3);

        final long startInMilliseconds = StringHelper.logCalendarTime(calendar, new StringBuilder().append("scheduleNewsColorsAdded() on "), TAG) - System.currentTimeMillis();

        final HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("KEY_WORK_TYPE", 10);
        Data inputData = new Data(inputMap);
        inputData.toByteArray();

        enqueueWork(context, "TAG_NEWS_COLORS_ADDED", inputData, startInMilliseconds);

    }

    /**
     * The tag serves both as the unique work name and as the request tag. With REPLACE, enqueuing
     * again under the same name cancels the pending request and keeps the new one.
     */
    public static void enqueueWork(Context context, String tag, Data inputData, long startInMilliseconds) {
        // initial delay, input data and tag are set on the request builder, which rejects delays
        // where adding the current time would overflow a long
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotifyWorker.class)
                .setInitialDelay(startInMilliseconds, TimeUnit.MILLISECONDS)
                .setInputData(inputData).addTag(tag).build();

        WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Schedules two promo checks on one Calendar: the first one day ahead, and the second 20 hours
     * after the first because the same calendar is advanced again. Example: called now, the jobs
     * fall 24 and 44 hours ahead, barring clock shifts. Distinct tags keep both pending at once.
     */
    private static void scheduleNewUserPromo(Context context) {
        //first go
        final int DAYS_TO_GO_BEFORE_1ST_CHECK = 1;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, DAYS_TO_GO_BEFORE_1ST_CHECK);

        long startInMilliseconds = StringHelper.logCalendarTime(calendar, new StringBuilder().append("scheduleNewUserPromo() 1 on "), TAG) - System.currentTimeMillis();

        HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("KEY_WORK_TYPE", 11);
        Data inputData = new Data(inputMap);
        inputData.toByteArray();

        enqueueWork(context, "TAG_NEW_USER_PROMO_1", inputData, startInMilliseconds);

        //second go
        final int HOURS_TO_GO_BEFORE_2ND_CHECK = 20;
        calendar.add(Calendar.HOUR_OF_DAY, HOURS_TO_GO_BEFORE_2ND_CHECK);

        startInMilliseconds = StringHelper.logCalendarTime(calendar, new StringBuilder().append("scheduleNewUserPromo() 2 on "), TAG) - System.currentTimeMillis();

        // A fresh map and Data are built so the second request carries work type 12 instead of 11.
        inputMap = new HashMap<>();
        inputMap.put("KEY_WORK_TYPE", 12);
        inputData = new Data(inputMap);
        inputData.toByteArray();

        enqueueWork(context, "TAG_NEW_USER_PROMO_2", inputData, startInMilliseconds);
    }

    /**
     * Enqueues an open-app reminder with the day count in KEY_INT_ARG and embedded in the tag;
     * days 3 gives TAG_OPEN_APP_REMINDER_DAYS_3. Reminders for different counts therefore coexist,
     * while repeating a count replaces the pending one.
     */
    public static void scheduleOpenAppAfterXDays2(Context context, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);

        final long startInMilliseconds = StringHelper.logCalendarTime(calendar, new StringBuilder().append("scheduleOpenAppAfterXDays() ").append(days).append(" on "), TAG) - System.currentTimeMillis();

        HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("KEY_WORK_TYPE", 3);
        inputMap.put("KEY_INT_ARG", days);
        Data inputData = new Data(inputMap);
        inputData.toByteArray();

        enqueueWork(context, "TAG_OPEN_APP_REMINDER_DAYS_" + days, inputData, startInMilliseconds);
    }
}
