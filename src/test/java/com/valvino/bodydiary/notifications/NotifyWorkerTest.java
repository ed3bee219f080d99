/*
 * Runs the app's notification works on a real WorkManager under Robolectric. WorkScheduler or
 * SplashActivity queues unique work; the test moves that work's start back past its delay, asks
 * WorkManager to look at its queue again, and polls until the run is done. It then checks the
 * stored messages, the posted notification and its tap intent, and the next work queued under a
 * unique name. The last test checks that turning the monthly review off in the settings screen
 * leaves scheduleInReviewMonthly with nothing queued.
 */
package com.valvino.bodydiary.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.DefaultProcessLoadedApkShadow;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.utils.NotificationUtil;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.menu.settings.NotificationSettingsActivity;
import com.valvino.bodydiary.view.menu.settings.ReminderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.recycler.holder.CheckableViewHolder;
import app.work.WorkScheduler;

/** NotifyWorker, queued by WorkScheduler on the real WorkManager. */
@RunWith(PhoneTestRunner.class)
@Config(shadows = DefaultProcessLoadedApkShadow.class)
public class NotifyWorkerTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Database.invalidate("test");
    }

    private List<Message> monthlyMessages() throws Exception {
        // The query runs on a one-off thread and get blocks for its result, as the database is not
        // queried on the main thread here.
        return Executors.newSingleThreadExecutor().submit(() -> Database.getInstance("test", app).messageDao()
                .getMessagesByType(Message.Type.REPORT_IN_REVIEW_MONTHLY.ordinal())).get();
    }

    private static WorkInfo monthlyWork(WorkManager workManager) throws Exception {
        // Once the work queues its follow-up under the same name, the name holds more than one
        // WorkInfo, and the test takes the last one as the current work.
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("TAG_IN_REVIEW_MONTHLY").get();
        return infos.get(infos.size() - 1);
    }

    /**
     * The first of next month comes. Robolectric moves the looper's clock but not the wall clock
     * that WorkManager reads, so the work's start is moved back by its delay instead, and
     * WorkManager looks at its queue again (as it does when the phone restarts).
     */
    private void passTheDelayOf(String workId) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        // The work database is read and written on another thread, and get waits until
        // rescheduling has been asked for.
        Executors.newSingleThreadExecutor().submit(() -> {
            WorkSpecDao specs = workManager.getWorkDatabase().workSpecDao();
            WorkSpec spec = specs.getWorkSpec(workId);
            // The run time is the period start plus the delay, so with start T and delay D the new
            // start T - D - 1000 puts the run at T - 1000, one second already past.
            specs.setPeriodStartTime(workId, spec.periodStartTime - spec.initialDelay - 1000);
            workManager.rescheduleEligibleWork();
        }).get();
    }

    /** Lets WorkManager's threads and the main looper run, for up to ten seconds, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds of 100 ms; on timeout it returns quietly and the asserts that follow
        // fail. Each round idles the main looper so callbacks posted there run.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void monthlyInReviewWorkInsertsAMessageAndPostsItsNotification() throws Exception {
        app.initApp("test");
        WorkScheduler.scheduleInReviewMonthly(app);
        WorkManager workManager = WorkManager.getInstance(app);
        assertEquals(WorkInfo.State.ENQUEUED, monthlyWork(workManager).getState());

        // The id is kept so the wait below can tell the old work from the one queued after it.
        UUID work = monthlyWork(workManager).getId();
        passTheDelayOf(work.toString());
        // the work, once done, queues the next month under the same name
        waitFor(() -> !work.equals(monthlyWork(workManager).getId()));

        List<Message> messages = monthlyMessages();
        assertEquals(1, messages.size());
        // The message records the current month as Calendar gives it, counted from zero.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), messages.get(0).getExtraInt());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(7);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The -1 default makes a missing action extra fail the assert rather than match.
        assertEquals(AppAction.SHOW_IN_REVIEW.ordinal(), tap.getIntExtra("EXTRA_APP_ACTION", -1));
        assertEquals(WorkInfo.State.ENQUEUED, monthlyWork(workManager).getState());
    }

    @Test
    public void lastYearsReviewOfThisMonthDoesNotStopThisYearsOne() throws Exception {
        app.initApp("test");
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // A review of the same month one year back is stored before scheduling; the run must still
        // add this year's message and post its notification.
        Message old = new Message(lastYear.getTimeInMillis(), Message.Type.REPORT_IN_REVIEW_MONTHLY.ordinal(),
                null, null, null, null, false, null, lastYear.get(Calendar.MONTH));
        Executors.newSingleThreadExecutor().submit(() -> Database.getInstance("test", app).messageDao().insert(old)).get();
        WorkScheduler.scheduleInReviewMonthly(app);
        WorkManager workManager = WorkManager.getInstance(app);
        UUID work = monthlyWork(workManager).getId();
        passTheDelayOf(work.toString());
        waitFor(() -> !work.equals(monthlyWork(workManager).getId()));

        assertEquals(2, monthlyMessages().size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void openAppNudgeQueuedByTheSplashPostsItsNotificationAndQueuesTheNextOne() throws Exception {
        app.initApp("test");
        AppSettings.setWelcomeDone(true);
        // With the welcome done and an agreement time saved, setting up SplashActivity queues the
        // three-day work checked below.
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        Robolectric.buildActivity(SplashActivity.class).setup();
        WorkManager workManager = WorkManager.getInstance(app);
        List<WorkInfo> threeDays = workManager.getWorkInfosForUniqueWork("TAG_OPEN_APP_REMINDER_DAYS_3").get();
        assertEquals(WorkInfo.State.ENQUEUED, threeDays.get(0).getState());

        passTheDelayOf(threeDays.get(0).getId().toString());
        // The ten-day work appearing is the sign that the three-day work has run.
        waitFor(() -> !workManager.getWorkInfosForUniqueWork("TAG_OPEN_APP_REMINDER_DAYS_10").get().isEmpty());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getNotification(4).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the nudge opens SplashActivity asking it to add a weight.
        assertTrue(tap.getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", false));
        assertEquals(WorkInfo.State.ENQUEUED,
                workManager.getWorkInfosForUniqueWork("TAG_OPEN_APP_REMINDER_DAYS_10").get().get(0).getState());
    }

    private static WorkInfo setReminderWork(WorkManager workManager) throws Exception {
        return workManager.getWorkInfosForUniqueWork("TAG_REMINDER_TO_SET_REMINDER").get().get(0);
    }

    @Test
    public void setYourReminderWorkQueuedByTheSplashPostsItsNotificationUntilAReminderIsSet() throws Exception {
        app.initApp("test");
        AppSettings.setWelcomeDone(true);
        AppSettings.setCurrentProfileId(1);
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        Robolectric.buildActivity(SplashActivity.class).setup();
        WorkManager workManager = WorkManager.getInstance(app);
        // The first run, with no reminder set, must succeed and post its notification.
        passTheDelayOf(setReminderWork(workManager).getId().toString());
        waitFor(() -> setReminderWork(workManager).getState() == WorkInfo.State.SUCCEEDED);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(5);
        // The notification's first action asks the app to open the reminder setting.
        Intent tap = shadowOf(posted.actions[0].actionIntent).getSavedIntent();
        assertEquals(AppAction.SET_REMINDER.ordinal(), tap.getIntExtra("EXTRA_APP_ACTION", -1));

        // Notifications are cleared so that only what the second run posts is checked.
        manager.cancelAll();
        Reminder reminder = new Reminder();
        // A reminder on all seven days at 8:00 is saved before the same unique work is queued
        // again with no delay.
        reminder.setDays(new boolean[]{true, true, true, true, true, true, true});
        reminder.setTimeParts(new int[]{8, 0});
        AppSettings.setReminder(app, reminder);
        WorkScheduler.enqueueWork(app, "TAG_REMINDER_TO_SET_REMINDER",
                new Data.Builder().putInt("KEY_WORK_TYPE", 6).build(), 0);
        // a retry puts the work back in the queue after its first run
        waitFor(() -> {
            WorkInfo work = setReminderWork(workManager);
            return work.getRunAttemptCount() > 0 && work.getState() == WorkInfo.State.ENQUEUED;
        });
        // An extra idle lets any notification posted on the main looper arrive before asserting
        // none was.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WorkInfo.State.ENQUEUED, setReminderWork(workManager).getState());
        assertNull(shadowOf(manager).getNotification(5));
    }

    private static void toggleRow(NotificationSettingsActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.options_rv);
        // Scrolling and idling lets the list bind the row so its holder exists; the position is
        // the channel's ordinal, so rows follow the NotificationChannel order.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckableViewHolder<?>) list.findViewHolderForAdapterPosition(position)).checkBox.performClick();
    }

    @Test
    public void notificationSettingsTurnTheMonthlyReviewOffSoNoneIsQueued() throws Exception {
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        toggleRow(screen, NotificationUtil.NotificationChannel.IN_REVIEW_MONTHLY.ordinal());
        assertFalse(AppSettings.isReminderOn(NotificationUtil.NotificationChannel.IN_REVIEW_MONTHLY));
        // the weigh-in row asks for a reminder on its screen
        toggleRow(screen, NotificationUtil.NotificationChannel.REMINDER_TO_WEIGH.ordinal());
        assertEquals(ReminderActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Scheduling after the monthly review is turned off must leave its unique name empty.
        WorkScheduler.scheduleInReviewMonthly(app);
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("TAG_IN_REVIEW_MONTHLY").get().isEmpty());
    }
}
