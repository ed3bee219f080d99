/*
 * Keeps the single weight reminder as Gson JSON under one preference key and keeps the reminder
 * alarm in step with it. getReminder decodes the stored JSON; setReminder2 saves a reminder and
 * schedules its alarm, or removes both when given null. refreshReminderAlarm schedules again from
 * the stored copy, and showReminderNotificationForWeightEntered decides whether a due reminder
 * should still notify. The single instance is created on the first getInstance call.
 */
package app.settings2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvino.bodydiary.Alarm;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Reminder;
import app.core.DateUtils2;
import app.support.AlarmScheduler;
import app.support.StartupLogger;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public class ReminderManager {

    public final static String TAG = "p";

    public static ReminderManager instance;

    public final Gson gson = new Gson();


    public static ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }


    /**
     * Returns null when no reminder is stored or the stored JSON is empty. The tag argument only
     * prefixes the log lines.
     */
    public Reminder getReminder(final String tag) {
        AppLogger.logDebug(TAG, tag + " - getReminder");
        Reminder reminder = null;

        if (AppSettings.hasReminder()) {
            final String reminderJson = AppSettings.getReminder();
            if (!TextUtils.isEmpty(reminderJson)) {
                reminder = gson.fromJson(reminderJson, Reminder.class);
                AppLogger.logDebug(TAG, tag + " - getReminder - found: " + reminder.toString());
            }
        }

        if (reminder == null) {
            AppLogger.logDebug(TAG, tag + " - getReminder - not found");
        }

        return reminder;
    }


    /**
     * A stored reminder gets its next alarm scheduled, and with none the alarm is cancelled, so
     * calling this again is harmless either way.
     */
    public void refreshReminderAlarm(final Context context) {
        AppLogger.logDebug(TAG, "refreshReminderAlarm");

        if (AppSettings.hasReminder()) {
            final Reminder reminder = getReminder(TAG);
            AlarmScheduler.setNextReminderToWeightAlarm(context, reminder, false);
        } else {
            AlarmScheduler.cancelAlarm(context, Alarm.REMINDER_TO_WEIGHT);
        }
    }

    /**
     * False when the user skips the reminder on days with a weight already entered and the latest
     * weight is from today.
     */
    public boolean showReminderNotificationForWeightEntered(final long latestWeightTimestamp, final String tag) {
        // A timestamp of 0 or less counts as no weight entered, so the notification shows. For
        // example, a latest weight from today with skip-same-day on gives enteredToday true and a
        // result of false; with skip-same-day off the result is true.
        boolean enteredToday = latestWeightTimestamp > 0
                && DateUtils2.daysBetween(latestWeightTimestamp, System.currentTimeMillis()) == 0;
        AppLogger.logDebug(TAG, tag + " - showReminderNotification - enteredToday: " + enteredToday);
        return !(enteredToday && AppSettings.getSkipReminderSameDay());
    }

    /**
     * A non-null reminder is saved before its alarm is scheduled, so the stored copy matches the
     * alarm. A null reminder clears both.
     */
    public void setReminder2(final Context context, final Reminder reminder) {

        if (reminder != null) {
            AppLogger.logDebug(TAG, "setReminder() " + reminder.toString());
            Prefs.putBoolean("com.valvino.bodydiary.IS_FIRST_REMINDER_SET", true);

            Prefs.putString("com.valvino.bodydiary.REMINDER", gson.toJson(reminder));

            AlarmScheduler.setNextReminderToWeightAlarm(context, reminder, false);

        } else {

            AppLogger.logDebug(TAG, "setReminder NULL -> remove them");

            removeReminder(context);
        }
    }

    /**
     * Acts only when a reminder can be decoded from preferences; otherwise the alarm and the key
     * are left untouched.
     */
    private void removeReminder(Context context) {
        AppLogger.logDebug(TAG, "removeReminder");

        if (getReminder(TAG) != null) {
            AlarmScheduler.cancelAlarm(context, Alarm.REMINDER_TO_WEIGHT);
            Prefs.remove("com.valvino.bodydiary.REMINDER");
        }
    }

    /**
     * A null context returns without doing anything, and empty JSON becomes a null reminder, which
     * removes the current one. Parsing or scheduling exceptions are swallowed and reported only
     * when crash reporting is on.
     */
    public void setReminderFromJson(final Context context, final String reminderJson) {

        if (context == null) {
            return;
        }
        try {
            Reminder reminder = null;
            if (!TextUtils.isEmpty(reminderJson)) {
                reminder = gson.fromJson(reminderJson, Reminder.class);
            }

            AppLogger.logDebug(TAG, "setReminder()\njson: " + reminderJson + "\nReminder: " + reminder);
            setReminder2(context, reminder);
        } catch (final Exception ex) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(ex);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }
    }
}
