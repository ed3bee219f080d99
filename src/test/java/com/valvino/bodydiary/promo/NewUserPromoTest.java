/*
 * Runs NotifyWorker directly, as WorkManager would when the time comes, for two new-user promo
 * work types and checks the notification each one posts. The first reminder posts notification 8.
 * Tapping it opens SplashActivity with the new-user-promo action as an ordinal extra. The second
 * reminder, run after the offer's start timestamp is moved more than 24 hours back, posts nothing.
 * The app is set up with initApp before each test, and the test database is invalidated after it.
 */
package com.valvino.bodydiary.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.controller.work.NotifyWorker;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

/** The new-user promo notifications (queued on first run for an unpaid user) open the offer for a day. */
@RunWith(PhoneTestRunner.class)
public class NewUserPromoTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The worker needs the app set up for the "test" database before it runs.
        app.initApp("test");
    }

    @After
    public void tearDown() {
        // Invalidates the database after each test so that the next test opens a fresh one.
        Database.invalidate("test");
    }

    /** What WorkManager does when the work's time comes. */
    private ListenableWorker.Result runPromoWork(int type) {
        Data input = new Data.Builder().putInt("KEY_WORK_TYPE", type).build();
        // Runnable::run as the task executor runs work on the calling thread, and doWork() is
        // called directly, so the result is ready when this returns.
        return new NotifyWorker(app, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
    }

    @Test
    public void thePromoNotificationOpensTheOfferUntilItsDayIsOver() {
        AppSettings.setCurrentProfileId(1);
        // Work type 11 is the first promo reminder, and it posts the notification with id 8.
        assertEquals(ListenableWorker.Result.success(), runPromoWork(11));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent behind the notification's content intent is what a tap would start.
        Intent tap = shadowOf(shadowOf(manager).getNotification(8).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // the main screen opens the plans for this action (MainScreenTest)
        assertEquals(AppAction.SHOW_NEW_USER_PROMO.ordinal(), tap.getIntExtra("EXTRA_APP_ACTION", -1));

        // the second reminder comes after the 24 hours of the offer: nothing to show
        manager.cancelAll();
        // Moving the start 25 hours back puts it past the offer's 24 hours before the second
        // reminder runs.
        Prefs.putLong("com.valvino.bodydiary.NEW_USER_PROMO_START_TS", System.currentTimeMillis() - 25 * 3600000L);
        assertEquals(ListenableWorker.Result.success(), runPromoWork(12));
        // The second reminder still returns success but posts no notification with id 8.
        assertNull(shadowOf(manager).getNotification(8));
    }
}
