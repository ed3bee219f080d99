package app.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvino.bodydiary.Alarm;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.receivers.AlarmReceiver;
import com.valvino.bodydiary.utils.DateUtils;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

import java.util.Calendar;
import java.util.HashMap;

public class AlarmScheduler {

    public static final String TAG = LogTagHolder.TAG;

    // ===== ALARM SUPPORT - START =================================================================
    /**
     * Sets a new alarm.
     *
     * @param context   The app context.
     * @param alarm     The {@link Alarm} to be scheduled.
     * @param timestamp The alarm's timestamp.
     */
    public static void setAlarm(Context context, Alarm alarm, long timestamp) {
        AppLogger.logInfo(TAG, "setAlarm: " + alarm + "" + DateUtils.formatTimestamp(timestamp));

        backupAlarm2(alarm, timestamp);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("ALARM_KEY", alarm.name());
        alarmIntent.putExtra("NOTIFICATION_ID", alarm.getId());

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //Use alarm ID as broadcast ID to make different Alarms.
        PendingIntent pendingBroadcast = PendingIntent.getBroadcast(context, alarm.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager == null) {
            String message = "alarmManager is null. Cannot set alarm";
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt(message, AppLogger.crashlytics, TAG);
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestamp, pendingBroadcast);
            } else {
                // alarm will be triggered even in DOZE mode
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestamp, pendingBroadcast);
            }
        }
    }

    /**
     * This cancels the alarm using the Alarm Manager.
     *
     * @param context The app context.
     * @param alarm   The {@link Alarm} to be cancelled.
     */
    public static void cancelAlarm(Context context, Alarm alarm) {
        AppLogger.logDebug(TAG, "cancelAlarm: " + alarm);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            alarmIntent.putExtra("ALARM_KEY", alarm.name());

            PendingIntent pendingBroadcast = PendingIntent.getBroadcast(context,
                    alarm.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingBroadcast);

            cancelBackupAlarm2(alarm);
        }
    }
    // ===== ALARM SUPPORT - END ===================================================================

    // ===== ALARM BACKUP & RECOVER SUPPORT - START ================================================

    /**
     * A timestamp is stored in shared preferences so an alarm can be restored.
     *
     * @param alarm     The alarm that is being scheduled.
     * @param timestamp The timestamp representing the alarm.
     */
    @SuppressWarnings("unchecked")
    public static void backupAlarm2(Alarm alarm, long timestamp) {
        AppLogger.logDebug(TAG, "backupAlarm() " + alarm);

        Gson gson = new Gson();
        HashMap<String, Long> backupAlarms = loadBackupAlarms(gson);

        if (backupAlarms == null) {
            backupAlarms = new HashMap<>();
        }

        // current alarm is added or updated
        backupAlarms.put(alarm.name(), timestamp);

        String alarmsJson = gson.toJson(backupAlarms);
        Prefs.putString("com.valvino.bodydiary.ALARMS_V2", alarmsJson);
        AppLogger.logDebug(TAG, "backupAlarm() size: " + backupAlarms.size() + ", json: " + alarmsJson);
    }

    public static void cancelBackupAlarm2(Alarm alarm) {
        AppLogger.logDebug(TAG, "cancelBackupAlarm() alarm: " + alarm);
        Gson gson = new Gson();
        HashMap<String, Long> backupAlarms = loadBackupAlarms(gson);

        String alarmsJson = null;
        String backupAlarmsSize = "null";
        if (backupAlarms != null) {
            backupAlarms.remove(alarm.name());
            alarmsJson = gson.toJson(backupAlarms);
            backupAlarmsSize = String.valueOf(backupAlarms.size());
            Prefs.putString("com.valvino.bodydiary.ALARMS_V2", alarmsJson);
        }

        AppLogger.logDebug(TAG, "cancelBackupAlarm() alarms left size: " + backupAlarmsSize + ", json: " + alarmsJson);
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Long> loadBackupAlarms(Gson gson) {
        // migrate old alarms to new v2 prefs, then delete old key -START
        boolean migrate = Prefs.contains("com.valvino.bodydiary.ALARMS");
        if (migrate) {
            AppLogger.log(Log.DEBUG, TAG, "migrate ALARMS to ALARMS_V2 -> START", null, null);
            String json = Prefs.getString("com.valvino.bodydiary.ALARMS", null);
            Prefs.remove("com.valvino.bodydiary.ALARMS");

            HashMap<String, Long> backupAlarms = null;
            if (!TextUtils.isEmpty(json)) {
                backupAlarms = gson.fromJson(json, new TypeToken<HashMap<String, Long>>() {
                }.getType());
            }
            if (backupAlarms != null) {
                for (String alarmName : backupAlarms.keySet()) {
                    int alarmId = Integer.parseInt(alarmName);
                    Alarm alarm = Alarm.fromId(alarmId);
                    if (alarm != null) {
                        Long timestamp = backupAlarms.get(alarmName);
                        if (timestamp != null) {
                            backupAlarm2(alarm, timestamp);
                        }
                    }
                }
            }
            AppLogger.log(Log.DEBUG, TAG, "migrate ALARMS to ALARMS_V2 <- END", null, null);
        }
        // migrate old alarms to new v2 prefs, then delete old key -END

        String json = Prefs.getString("com.valvino.bodydiary.ALARMS_V2", null);
        HashMap<String, Long> backupAlarms = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            backupAlarms = gson.fromJson(json, new TypeToken<HashMap<String, Long>>() {
            }.getType());
        }
        return backupAlarms;
    }

    /**
     * Sets again the backed up alarms whose time is still ahead (alarms do not survive a reboot).
     */
    public static void restoreBackupAlarms(Context context) {
        HashMap<String, Long> backupAlarms = loadBackupAlarms(new Gson());
        if (backupAlarms == null) return;
        for (String alarmName : backupAlarms.keySet()) {
            Long timestamp = backupAlarms.get(alarmName);
            AppLogger.logDebug(TAG, "restoreBackupAlarms() " + alarmName + " " + timestamp);
            if (timestamp != null && timestamp > System.currentTimeMillis()) {
                setAlarm(context, Alarm.valueOf(alarmName), timestamp);
            }
        }
    }
    // ===== ALARM BACKUP & RECOVER SUPPORT - END ==================================================

    public static void setNextReminderToWeightAlarm(Context context, Reminder reminder, boolean setForNextDay) {
        try {
            AppLogger.logDebug(TAG, "setNextReminderToWeightAlarm (skipToday = " + setForNextDay + ") " + reminder.toString());
            Calendar reminderCalendar = reminder.getTimeAsTodayCalendar();
            Calendar nextReminderCalendar = (Calendar) reminderCalendar.clone();
            AppLogger.logDebug(TAG, "reminder TimeAsTodayCalendar: " + DateUtils.formatTimestamp(reminderCalendar.getTimeInMillis()));
            long todayReminderTS = reminderCalendar.getTimeInMillis(); // reminder time for today
            long nowTS = Calendar.getInstance().getTimeInMillis();

            if (setForNextDay || nowTS > todayReminderTS) {
                // today is skipped or the reminder time has passed: start from the next day
                nextReminderCalendar.add(Calendar.DATE, 1);
                setForNextDay = true;
            }

            int daysToNextAlarm = 0;
            boolean[] daysOfWeek = reminder.getDays();

            // check for the next reminder day to be scheduled
            for (int i = 0; i < 7; i++) {
                int nextReminderDayPosition = nextReminderCalendar.get(Calendar.DAY_OF_WEEK) + i;
                int nextDayPos = (nextReminderDayPosition - 2) % 7; // convert the next day pos to be monday-based
                if (nextDayPos < 0) {
                    nextDayPos += 7;
                }
                AppLogger.logDebug(TAG, "position next day: " + nextDayPos);
                if (daysOfWeek[nextDayPos]) {
                    daysToNextAlarm = i;
                    break;
                }
            }

            if (setForNextDay) {
                daysToNextAlarm++;
            }

            AppLogger.logDebug(TAG, "daysToNextAlarm " + daysToNextAlarm);

            reminderCalendar.add(Calendar.DATE, daysToNextAlarm);

            AlarmScheduler.setAlarm(context, Alarm.REMINDER_TO_WEIGHT, reminderCalendar.getTimeInMillis());

        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }
    }
}
