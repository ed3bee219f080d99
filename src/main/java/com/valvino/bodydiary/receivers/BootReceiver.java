/*
 * Re-creates scheduled work after the device boots or the app package is replaced. It reschedules
 * the weight alarm if a reminder is saved, restores backup alarms, and schedules a Firestore sync.
 * Other intent actions are ignored.
 */
package com.valvino.bodydiary.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.Reminder;

import app.settings2.ReminderManager;
import app.support.AlarmScheduler;
import app.log.AppLogger;

public class BootReceiver extends BroadcastReceiver {

    public static final String TAG = BootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logInfo(TAG, "onReceive");
        // The boot action is compared without regard to case, while the package-replaced action
        // must match exactly.
        if ("android.intent.action.BOOT_COMPLETED".equalsIgnoreCase(intent.getAction())
                || (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction()))) {

            Reminder reminder = ReminderManager.getInstance().getReminder(TAG);
            if (reminder != null) {
                AppLogger.logInfo(TAG, "onReceive - reminder found");
                AlarmScheduler.setNextReminderToWeightAlarm(context, reminder, false);
            } else {
                AppLogger.logInfo(TAG, "onReceive - reminder not found");
            }

            // Runs whether or not a reminder was found, so backup alarms and the sync are restored
            // even without one.
            AlarmScheduler.restoreBackupAlarms(context);

            App.scheduleFirestoreSync(context);
        }
    }
}
