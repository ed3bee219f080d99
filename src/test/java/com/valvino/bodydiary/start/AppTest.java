/*
 * Runs the app's initialisation with the "test" name before each test, then fires its start-up
 * handlers directly: the connectivity listener, a settings event posted on EventBus, the crash
 * handler and the crash-report helper. The effects are read back through the job scheduler, the
 * settings store, Robolectric's record of started activities and the logger's flags.
 */
package com.valvino.bodydiary.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalvevel.commonutils.ExitActivity;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.datasource.cloudstorageservice.UploadMeasurementPhotoJobService;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.PendingTask;
import com.valvino.bodydiary.datasource.model.room.Database;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Executors;

import app.events.SettingsEvent;
import app.log.AppLogger;
import app.settings.ConnectedListener;
import app.settings.CrashHandler;
import app.settings.DefaultSettings;
import app.util.StringHelper;

/** App-wide start-up jobs: connectivity watch, remote settings while in the background, crashes. */
@RunWith(PhoneTestRunner.class)
public class AppTest {

    private App app;

    @Before
    public void startApp() {
        // Robolectric's application is the app's own App class. initApp gets the same "test" name
        // that Database.getInstance uses below.
        app = (App) RuntimeEnvironment.getApplication();
        app.initApp("test");
    }

    @Test
    public void reconnectingSchedulesTheStalledPhotoTasks() throws Exception {
        // The task's id, 42, is later looked up as a job id in the scheduler.
        PendingTask task = new PendingTask(0, 1, 5, "content://x/photo.jpg");
        task.setId(42);
        // The insert runs on a worker thread, and get() blocks until it is done, so the task
        // exists before onConnect runs.
        Executors.newSingleThreadExecutor().submit(
                () -> Database.getInstance("test", app).pendingTaskDao().insert(task)).get();

        // onConnect also sets the global internet flag checked below.
        new ConnectedListener(app).onConnect();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // (WorkManager's sync job may be pending beside it)
        JobInfo job = scheduler.getPendingJob(42);
        // Polls up to 50 times, 100 ms apart, for about 5 s in all, idling the main looper each
        // time so work posted there can run.
        for (int i = 0; i < 50 && job == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            job = scheduler.getPendingJob(42);
        }
        assertTrue(App.hasInternet);
        assertEquals(UploadMeasurementPhotoJobService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void remoteSettingsApplyAndCloseTheAppOnlyInTheBackground() {
        // Copies the current settings and changes only the unit, so the event differs from local
        // settings in that one field.
        AppSettingsEntity remote = AppSettings.toModel();
        remote.setUnit(2);

        // In the foreground the event is not applied, and the unit stays 0.
        app.inBackground = false;
        EventBus.getDefault().post(new SettingsEvent(remote));
        assertEquals(0, AppSettings.getUnit());

        // In the background the unit is applied. The app then starts ExitActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, clearing its task.
        app.inBackground = true;
        EventBus.getDefault().post(new SettingsEvent(remote));
        assertEquals(2, AppSettings.getUnit());
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aCrashResetsTheFontBeforeHandingOn() {
        // Picks the last font of the enum. The next line checks that it is not the default, so a
        // reset can be seen.
        AppSettings.setFont(Constants.Font.values()[Constants.Font.values().length - 1]);
        assertFalse(AppSettings.getFont() == DefaultSettings.defaultFont);
        new CrashHandler(app, null).uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        assertEquals(DefaultSettings.defaultFont, AppSettings.getFont());
    }

    @Test
    public void aCrashReportEndsWhileAStoredValueHasAnotherType() {
        // Stores a string under a key that holds a count, so reading it as a number fails with a
        // type error.
        Prefs.putString("com.valvino.bodydiary.TOT_MEASUREMENTS", "many");
        // the report's start-up keys fail to read the count, and the report still ends
        StringHelper.recordCrashAndPrompt("boom", AppLogger.crashlytics, "test");
        assertTrue(AppLogger.crashlyticsEnabled);
    }
}
