/*
 * Tests that each settings choice is stored both in Prefs through AppSettings and in the settings
 * row of the database, and that a reopened settings screen or the main screen shows it. The class
 * also holds helpers that the other settings tests call: userWithAWeight builds a returning user,
 * waitFor pumps the main looper while background work finishes, and closeDatabase drains that work
 * and drops the "test" database. Database reads and writes go through off, which runs them on a
 * new single-thread executor and blocks for the result.
 */
package com.valvino.bodydiary.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.ads.consent.ConsentStatus;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.units.UnitFormat;

/** The settings screen: each choice is stored and read back by the screens. */
@RunWith(PhoneTestRunner.class)
public class SettingsTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    private static <T> T off(Callable<T> work) throws Exception {
        // Blocks until the work returns; an exception thrown by the work comes back wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Lets the app's tasks run until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // Each round advances the paused main looper's clock by 100 ms, so delayed posts run, and
        // sleeps 100 ms of real time, so background threads can progress; the loop stops early
        // once the condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Checks the condition once more, so the test fails if it never held within 100 rounds.
        assertTrue(condition.getAsBoolean());
    }

    /** A returning user with one profile and a weight of 80 kg stored yesterday. */
    static long userWithAWeight(App app) throws Exception {
        app.initApp("test");
        Database db = Database.getInstance("test", app);
        Profile profile = new Profile();
        profile.setName("Ann");
        profile.setHeightCm(170);
        // The id returned by the insert links the measurement to the profile and becomes the
        // current profile below.
        long profileId = off(() -> db.profileDao().insertAndGetId(profile));
        Measurement m = new Measurement();
        m.setProfileId(profileId);
        // 86,400,000 ms is 24 hours, so the weight is dated one day back.
        m.setTimestamp(System.currentTimeMillis() - 86_400_000L);
        m.setWeight(0, 80);
        off(() -> { db.measurementDao().save(m); return null; });
        // The welcome flag and the agreement timestamp are the two values the splash screen checks
        // before going to the main screen, as StartTest shows.
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        // The id is narrowed to int for AppSettings, so it must stay below Integer.MAX_VALUE.
        AppSettings.setCurrentProfileId((int) profileId);
        return profileId;
    }

    /** Lets the screens' last background tasks finish, then closes the database. */
    static void closeDatabase() throws Exception {
        CountDownLatch drained = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so the latch opens only after
        // every task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        // Waits at most 10 s; the result is not checked, so the database is dropped even if
        // earlier work is still running.
        drained.await(10, TimeUnit.SECONDS);
        Database.invalidate("test");
    }

    @After
    public void tearDown() throws Exception {
        AppSettings.setUnit(0); // the unit and decimals are also kept in memory
        // Puts the in-memory weight decimals back to 1.
        UnitFormat.setDecimalPositionsWeight2(1);
        closeDatabase();
    }

    private AppSettingsEntity settingsRow() throws Exception {
        return off(() -> Database.getInstance("test", app).appSettingsDao().getSettings());
    }

    /**
     * Sends a raw down then up event at (0, 0), so the view's own touch handling runs; the tests
     * use it for the StickySwitch toggles.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void eachChoiceIsStoredInPrefsAndTheSettingsRowAndShownAgain() throws Exception {
        userWithAWeight(app);
        boolean autoCalc = AppSettings.isAutoCalcOn();
        boolean words = AppSettings.isWordsOfEncouragementEnabled();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // Sunday is ticked before Monday, so Monday wins, and the checks expect MONDAY as the
        // first day of the week.
        for (int id : new int[]{R.id.decimals_2_weight_cb, R.id.sunday_cb, R.id.monday_cb, R.id.female_cb, R.id.anonymous_cb}) {
            settings.findViewById(id).performClick();
        }
        tap(settings.findViewById(R.id.auto_calc_switch));
        tap(settings.findViewById(R.id.words_of_encouragement_switch));

        assertEquals(2, AppSettings.getDecimalsWeight());
        // With two decimals stored, 80 is formatted as "80.00".
        assertEquals("80.00", UnitFormat.format(0, 80));
        assertEquals(Constants.FirstDayOfTheWeek.MONDAY.ordinal(), AppSettings.getFirstDayOfTheWeek());
        // Ticking female stores the WOMAN splash image index.
        assertEquals(Constants.SplashImage.WOMAN.ordinal(), Prefs.getInt("com.valvino.bodydiary.SPLASH_IMAGE_INDEX", -1));
        assertEquals(ConsentStatus.NON_PERSONALIZED, AppSettings.getAdMobConsentStatusAsEnum());
        assertEquals(!autoCalc, AppSettings.isAutoCalcOn());
        assertEquals(!words, AppSettings.isWordsOfEncouragementEnabled());
        // The settings row is written in the background, so the test polls it until every changed
        // column matches.
        waitFor(() -> {
            try {
                AppSettingsEntity row = settingsRow();
                return row != null && row.getDecimals() == 2 && row.isAutoCalcOn() == !autoCalc
                        && row.isWordsOfEncouragementEnabled() == !words
                        && row.getFirstDayOfTheWeek() == Constants.FirstDayOfTheWeek.MONDAY.ordinal();
            } catch (Exception e) {
                // Checked exceptions are wrapped because BooleanSupplier cannot throw them.
                throw new RuntimeException(e);
            }
        });

        // The first screen is destroyed, so the new instance reads every value back from storage.
        controller.pause().stop().destroy();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Sunday is left out because Monday replaced it.
        for (int id : new int[]{R.id.decimals_2_weight_cb, R.id.monday_cb, R.id.female_cb, R.id.anonymous_cb}) {
            assertTrue(((CheckBox) again.findViewById(id)).isChecked());
        }
        // The switch shows "on" by pointing RIGHT.
        assertEquals(!autoCalc, ((StickySwitch) again.findViewById(R.id.auto_calc_switch)).getDirection() == StickySwitch.Direction.RIGHT);
    }

    @Test
    public void unitChangedInSettingsShowsTheStoredWeightInPounds() throws Exception {
        userWithAWeight(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView current = main.get().findViewById(R.id.om_current_tv);
        // The stored 80 kg is shown with one decimal once the main screen has loaded it.
        waitFor(() -> "80.0".equals(current.getText().toString()));

        main.get().findViewById(R.id.pmenu_settings_btn).performClick();
        Intent toSettings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        // The main screen is paused and stopped as it would be while the settings screen covers
        // it.
        main.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.units_lbs_inches_cb).performClick();
        settings.finish();
        // Restarting and resuming the main screen lets it refresh with the new unit.
        main.restart().resume();

        // 80 kg × 2.20462 = 176.37 lb, which is shown as "176.4" with one decimal.
        waitFor(() -> "176.4".equals(current.getText().toString()));
        assertEquals(1, Prefs.getInt("com.valvino.bodydiary.UNIT", 0));
        waitFor(() -> {
            try {
                AppSettingsEntity row = settingsRow();
                return row != null && row.getUnit() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
