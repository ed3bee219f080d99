/*
 * Tests the weigh-in reminder through its whole path: the reminder screen stores it and arms an
 * AlarmManager alarm, firing that alarm posts a notification whose tap goes through the splash to
 * the main screen, and a boot broadcast re-arms both the alarm and the unique sync work.
 * Robolectric shadows stand in for the system services, so each test drives the main looper by
 * hand with idle() and reads alarms, notifications and saved intents from the shadows. Each test
 * calls initApp("test"), directly or through the screen, and tearDown drops that database
 * afterwards.
 */
package com.valvino.bodydiary.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.receivers.AlarmReceiver;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.menu.settings.ReminderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The weigh-in reminder: set on its screen, fired by AlarmManager, re-armed after a boot. */
@RunWith(PhoneTestRunner.class)
public class RemindersTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Paired with the initApp("test") each test makes, so the next test does not reuse this
        // one's database instance.
        Database.invalidate("test");
    }

    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    private static void idle() {
        // Runs every task already due on the paused main looper, such as a dialog's button
        // callback or a receiver's work; without it the assertions would run before that work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        // Returns the earliest scheduled alarm without removing it, or null when none is set, so
        // the callers that read its trigger time expect setReminder to have armed one.
        return shadowOf(alarmManager).peekNextScheduledAlarm();
    }

    private void setEveryDayReminderAt(int hour, int minute) {
        app.initApp("test");
        Reminder reminder = new Reminder();
        // Seven true flags turn every weekday on, so whatever today is, the next alarm falls
        // within a day.
        reminder.setDays(new boolean[]{true, true, true, true, true, true, true});
        reminder.setTimeParts(new int[]{hour, minute});
        AppSettings.setReminder(app, reminder);
    }

    @Test
    public void reminderSetOnTheScreenSchedulesAnAlarmAtTheChosenTime() {
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // Clicks each of the seven day buttons before the time is picked and the screen is
        // confirmed.
        for (int id : new int[]{R.id.reminder_monday_btn, R.id.reminder_tuesday_btn, R.id.reminder_wednesday_btn,
                R.id.reminder_thursday_btn, R.id.reminder_friday_btn, R.id.reminder_saturday_btn, R.id.reminder_sunday_btn}) {
            screen.findViewById(id).performClick();
        }
        screen.findViewById(R.id.reminder_time_cta).performClick();
        // The time button opens the picker; getLatestDialog returns the dialog shown most
        // recently, which is that picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.confirm_iv).performClick();

        assertTrue(screen.isFinishing());
        assertTrue(AppSettings.hasReminder());
        AlarmManager screenAlarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(screenAlarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm must be the next 07:30 after now: at 10:00 it is tomorrow's, 21.5 hours ahead,
        // and at 06:00 it is today's, 1.5 hours ahead, both within (0, 24 h].
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= 24 * 3600_000L);
        // The saved intent of the alarm's PendingIntent shows which receiver it reaches and which
        // key it carries.
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fires.getComponent().getClassName());
        assertEquals("REMINDER_TO_WEIGHT", fires.getStringExtra("ALARM_KEY"));
    }

    @Test
    public void firedAlarmPostsTheAddWeightNotificationWhoseTapOpensTheSplashToAddAWeight() {
        setEveryDayReminderAt(8, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        // Delivers the alarm's PendingIntent as the system would; idle then runs the receiver's
        // work.
        shadowOf(alarmManager).fireAlarm(alarm);
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", false));
        // the next reminder is set anyway
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(nextAlarm().getTriggerAtMs());
        assertEquals(8, next.get(Calendar.HOUR_OF_DAY));

        // the tap: the splash cancels the notification and goes on to add a weight
        AppSettings.setWelcomeDone(true);
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        // The splash is built with the notification's own tap intent, so it sees the same extra a
        // real tap would bring.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Lets delayed main-looper work up to 4 seconds run; only after that does the splash start
        // the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.valvino.bodydiary.view.MainActivity", main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", false));
    }

    @Test
    public void bootReArmsTheReminderAlarmAndTheSyncWorker() throws Exception {
        setEveryDayReminderAt(9, 15);
        long armedAt = nextAlarm().getTriggerAtMs();
        ShadowAlarmManager.reset(); // a reboot drops every alarm
        WorkManager workManager = WorkManager.getInstance(app);
        // Waits on the cancel's result so that the ENQUEUED state checked at the end can only come
        // from the boot receiver.
        workManager.cancelUniqueWork("FirestoreSyncWorker").getResult().get();

        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();

        assertNotNull(nextAlarm());
        // The re-armed alarm must match the time armed before the reset to within 1000 ms.
        assertEquals(armedAt, nextAlarm().getTriggerAtMs(), 1000);
        assertEquals(WorkInfo.State.ENQUEUED,
                workManager.getWorkInfosForUniqueWork("FirestoreSyncWorker").get().get(0).getState());
    }

    @Test
    public void skipSameDayReminderWhenAWeightWasEnteredToday() {
        setEveryDayReminderAt(8, 0);
        AppSettings.setSkipReminderSameDay(true);
        // Records a measurement made now, so with the skip flag on, today's alarm posts nothing,
        // yet a later alarm stays scheduled.
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.TIMESTAMP_LAST_MEASUREMENT", System.currentTimeMillis());
        shadowOf(alarmManager).fireAlarm(nextAlarm());
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertFalse(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }
}
