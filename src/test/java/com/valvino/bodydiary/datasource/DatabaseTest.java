/*
 * Checks the Room database through its DAOs on a Robolectric application. One test writes a
 * profile and two measurements and reads them back, one plants a version-one file on disk before
 * the first getInstance call, and one saves the settings row and restores AppSettings from it.
 * Each test starts the app under the name "test" and invalidates that name afterwards, and every
 * DAO call runs through off so it stays off the main thread.
 */
package com.valvino.bodydiary.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.valvino.bodydiary.PhoneTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(PhoneTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses queries on the main thread, as on a phone. */
    private static <T> T off(Callable<T> work) throws Exception {
        // A new single-thread executor per call; get blocks until the work ends, and an exception
        // thrown inside comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Before
    public void startApp() {
        // as on a phone once the first screen is created
        ((App) context).initApp("test");
    }

    @After
    public void tearDown() {
        // Uses the same name that every test passes to getInstance.
        Database.invalidate("test");
    }

    @Test
    public void storesAndReadsBackAProfileAndItsMeasurements() throws Exception {
        Database db = Database.getInstance("test", context);
        Profile profile = new Profile();
        profile.setName("Ann");
        profile.setHeightCm(170);
        // The returned row id is what ties each measurement below to this profile and what the
        // reads use to find them again.
        long profileId = off(() -> db.profileDao().insertAndGetId(profile));

        // Each pair is {timestamp, kg}, so the two rows are 80 kg at 1000 and 78 kg at 2000.
        for (long[] row : new long[][]{{1000L, 80}, {2000L, 78}}) {
            Measurement m = new Measurement();
            m.setProfileId(profileId);
            m.setTimestamp(row[0]);
            m.setValueKg(row[1]);
            m.setNote("day " + row[0]);
            // The lambda returns null only because off takes a Callable; m is a new local on each
            // pass, so each lambda saves its own row.
            off(() -> { db.measurementDao().save(m); return null; });
        }

        // The profile id is narrowed to int for this query; the asserts expect newest first, so
        // the 2000 row with 78 kg sits at index 0 and the "day 1000" row at index 1.
        List<Measurement> list = off(() -> db.measurementDao().findAllByType((int) profileId));
        assertEquals(2, list.size());
        assertEquals(2000L, list.get(0).getTimestamp());
        assertEquals(78.0, list.get(0).getValueKg(), 0.001);
        assertEquals("day 1000", list.get(1).getNote());
        Profile back = off(() -> db.profileDao().getById(profileId));
        assertEquals("Ann", back.getName());
        assertEquals(170.0, back.getHeightCm(), 0.001);
    }

    @Test
    public void opensAVersionOneFileThroughTheMigrationsKeepingItsRows() throws Exception {
        // an install that still has the first version's file
        Database.invalidate("test");
        context.deleteDatabase("app-db");
        File file = context.getDatabasePath("app-db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // This table has no profile column; after opening, the row reads back with profile id 0,
        // and the profile table is empty.
        old.execSQL("CREATE TABLE Measurement (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timestamp INTEGER NOT NULL, "
                + "valueKg REAL NOT NULL, valueLbs REAL NOT NULL, valueStones REAL NOT NULL, note TEXT)");
        old.execSQL("INSERT INTO Measurement (timestamp, valueKg, valueLbs, valueStones, note) VALUES (?, ?, ?, ?, ?)",
                new Object[]{5000L, 72.5, 159.8, 11.4, "old"});
        // Setting the SQLite user_version to 1 makes Room treat the file as version one and run
        // the migrations up to its current version.
        old.setVersion(1);
        old.close();

        Database db = Database.getInstance("test", context);
        List<Measurement> all = off(() -> db.measurementDao().getAll());
        assertEquals(1, all.size());
        assertEquals(72.5, all.get(0).getValueKg(), 0.001);
        assertEquals("old", all.get(0).getNote());
        assertEquals(0L, all.get(0).getProfileId());
        assertTrue(off(() -> db.profileDao().loadAll()).isEmpty());
    }

    @Test
    public void appSettingsRoundTripThroughTheSettingsRow() throws Exception {
        AppSettings.setUnit(1);
        AppSettings.setDecimalsWeight(2);
        AppSettings.setFirstDayOfTheWeek(1);
        AppSettings.setFont(Constants.Font.F2);
        AppSettingsEntity saved = AppSettings.toModel();
        Database db = Database.getInstance("test", context);
        off(() -> db.appSettingsDao().insert(saved));

        // The shared preferences are wiped between saving and reading, so the getters below are
        // checked against what fromModel restores from the stored row.
        Prefs.clear().commit();
        AppSettingsEntity read = off(() -> db.appSettingsDao().getSettings());
        assertNotNull(read);
        AppSettings.fromModel(new java.lang.ref.WeakReference<>(context), read);
        assertEquals(1, AppSettings.getUnit());
        assertEquals(2, AppSettings.getDecimalsWeight());
        assertEquals(1, AppSettings.getFirstDayOfTheWeek());
        assertEquals(Constants.Font.F2, AppSettings.getFont());
        // The version stored in the row must come back unchanged.
        assertEquals(saved.getVersion(), read.getVersion());
    }
}
