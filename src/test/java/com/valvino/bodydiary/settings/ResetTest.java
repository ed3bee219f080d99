/*
 * Tests the reset action of the settings screen from end to end. Each test builds a user, and may
 * add a photo file, a stored preference or a reminder alarm. It confirms the reset through the
 * dialog's first button, then waits until the screen starts its next activity. Then it checks the
 * database tables, the files folder, Prefs and the alarm manager, reading row counts through a
 * query run off the main thread.
 */
package com.valvino.bodydiary.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Executors;

import app.dialog.AppDialog;

/** Reset all data, from the settings screen. */
@RunWith(PhoneTestRunner.class)
public class ResetTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        SettingsTest.closeDatabase();
    }

    /**
     * Runs COUNT(*) on a new single-thread executor and blocks on its future, the same way
     * userWithAWeight does its writes; the table name is joined into the SQL, so only fixed table
     * names are passed.
     */
    private int rows(String table) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (android.database.Cursor c = Database.getInstance("test", app).query("SELECT COUNT(*) FROM " + table, null)) {
                // COUNT(*) always returns one row, so moving to the first row and reading column 0
                // gives the count.
                c.moveToFirst();
                return c.getInt(0);
            }
        }).get();
    }

    @Test
    public void resetLeavesNoProfileMeasurementSettingOrPhotoAndRestartsAtTheSplash() throws Exception {
        SettingsTest.userWithAWeight(app);
        File photo = new File(App.filesFolder, "measurement_1.jpg");
        // createNewFile returns true only if the file did not exist, which proves the photo was
        // created here.
        assertTrue(photo.createNewFile());
        // Stores a preference so that its removal by the reset can be checked.
        AppSettings.setShowPhotos(false);
        assertEquals(1, rows("Profile"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.option_reset_btn).performClick();
        AppDialog areYouSure = (AppDialog) ShadowDialog.getLatestDialog();
        // The first button of the are-you-sure dialog confirms the reset.
        areYouSure.firstButton.performClick();

        // The reset finishes in the background, so the test waits until the screen has started its
        // next activity before checking anything.
        SettingsTest.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals(0, rows("Profile"));
        assertEquals(0, rows("Measurement"));
        assertFalse(photo.exists());
        assertFalse(Prefs.contains("com.valvino.bodydiary.SHOW_PHOTOS"));
        // -1 means no profile is current any more.
        assertEquals(-1, AppSettings.getCurrentProfileId());
        // The welcome flag stays set across the reset.
        assertTrue(AppSettings.isWelcomeDone());
    }

    @Test
    public void resetByAUserWithAReminderLeavesNoReminderAlarmScheduled() throws Exception {
        SettingsTest.userWithAWeight(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Reminder reminder = new Reminder();
        // A reminder for all seven days at 8:00, which makes AppSettings schedule an alarm; the
        // next line checks that it was scheduled.
        reminder.setDays(new boolean[]{true, true, true, true, true, true, true});
        reminder.setTimeParts(new int[]{8, 0});
        AppSettings.setReminder(settings, reminder);
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

        settings.findViewById(R.id.option_reset_btn).performClick();
        ((AppDialog) ShadowDialog.getLatestDialog()).firstButton.performClick();

        SettingsTest.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
