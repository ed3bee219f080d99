/*
 * Handles alarm broadcasts by reading an Alarm name from the intent's ALARM_KEY extra. For ordinal
 * 0 it loads the saved reminder. It shows a notification when ReminderManager allows one for the
 * last measurement time, and then always schedules the next weight alarm. For ordinals 1 to 6 it
 * cancels the matching backup alarm through AlarmScheduler, and for other values it only logs.
 */
package com.valvino.bodydiary.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.valvino.bodydiary.Alarm;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.utils.NotificationUtil;

import app.settings2.ReminderManager;
import app.support.AlarmScheduler;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logInfo(TAG, "onReceive");
        String alarmKey = intent.getStringExtra("ALARM_KEY");
        Alarm alarm = null;
        // A missing or empty extra leaves alarm null, so nothing below runs. A non-empty name that
        // matches no constant makes Enum.valueOf throw IllegalArgumentException.
        if (!TextUtils.isEmpty(alarmKey)) {
            alarm = Alarm.valueOf(alarmKey);
        }

        if (alarm != null) {
            switch (alarm.ordinal()) {
                case 0:
                    // weigh-in reminder
                    Reminder reminder = ReminderManager.getInstance().getReminder(TAG);
                    if (reminder != null) {
                        // 0L is used when no measurement timestamp has been stored.
                        long weightMeasurementLatestTimeStamp = Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_LAST_MEASUREMENT", 0L);
                        boolean showNotification = ReminderManager.getInstance().showReminderNotificationForWeightEntered(weightMeasurementLatestTimeStamp, TAG);
                        if (showNotification) {
                            AppLogger.logInfo(TAG, "reminder found, create notification");
                            NotificationUtil.createAddWeightNotification(context, reminder);
                        }

                        //schedule the next reminder anyway, even if notification was not sent
                        AlarmScheduler.setNextReminderToWeightAlarm(context, reminder, true);
                    } else {
                        AppLogger.log(Log.DEBUG, TAG, "reminder not found!", null, null);
                    }
                    break;

                // These six ordinals share one action: cancelling the backup alarm tied to the
                // received constant.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    AlarmScheduler.cancelBackupAlarm2(alarm);
                    break;

                default:
                    AppLogger.log(Log.DEBUG, TAG, "alarm not handled: " + alarm, null, null);
                    break;
            }
        }
    }
}
