package com.valvino.bodydiary.overview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A profile with its measurements stored as the app stores them, and the main screen on it. */
public final class StoredDiary {

    /**
     * 24 h in ms. Adding whole DAYs ignores daylight-saving shifts.
     */
    public static final long DAY = 86400000L;

    public final Context context = RuntimeEnvironment.getApplication();
    public final Database db;
    public final Profile profile = new Profile();
    public final int profileId;

    /** Starts the app as the first screen does and stores a profile as the current one. */
    public StoredDiary() throws Exception {
        ((App) context).initApp("test");
        // The same "test" name as initApp and close().
        db = Database.getInstance("test", context);
        profile.setName("Ann");
        profile.setHeightCm(170);
        // The DAO returns a boxed long. It is unboxed, then narrowed to int.
        profileId = (int) (long) off(() -> db.profileDao().insertAndGetId(profile));
        // Setting the id lets saveProfile write the same row.
        profile.setId(profileId);
        AppSettings.setCurrentProfileId(profileId);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
    }

    /** Lets the screen's last background tasks (e.g. AvgCacheSaveTask) finish, then closes the database. */
    public static void close() throws Exception {
        // SERIAL_EXECUTOR runs tasks one after another, so this latch opens only after every task
        // queued before it has finished.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        // Waits at most 10 s. The timeout result is ignored, and the database is closed anyway.
        drained.await(10, TimeUnit.SECONDS);
        Database.invalidate("test");
    }

    /** Room refuses queries on the main thread, as on a phone. */
    public static <T> T off(Callable<T> work) throws Exception {
        // get() blocks until the work is done and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    public Measurement add(long timestamp, double kg) throws Exception {
        Measurement m = new Measurement();
        m.setProfileId(profileId);
        m.setTimestamp(timestamp);
        m.setValueKg(kg);
        // BMI at a fixed 1.70 m, matching setHeightCm(170). For example, 80 kg gives about 27.68.
        m.setBmi(kg / (1.7 * 1.7));
        off(() -> { db.measurementDao().save(m); return null; });
        return m;
    }

    public void saveProfile() throws Exception {
        off(() -> { db.profileDao().insertAll(profile); return null; });
    }

    public MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time for the screen's first loads.
        idle(1000);
        return main;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        // A 20 s wall-clock limit; the loop fails with "timed out" after that.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances looper time so posted work runs. The sleep then gives the background
            // threads real time.
            idle(100);
            Thread.sleep(20);
        }
    }
}
