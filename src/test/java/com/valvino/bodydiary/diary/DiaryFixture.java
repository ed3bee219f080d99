/*
 * Before each test, sets up a profile and an initialised app, then gives subclasses helpers that
 * act on the real screens under Robolectric; after each test, it closes down the shared database.
 * Database reads run on a separate thread through off, while idle advances the paused main looper.
 * The polling helpers alternate a real sleep, which lets background work run, with an idle, which
 * lets that work's posted results reach the screens. The main and addScreen fields carry the
 * screens from one helper to the next, so startMain must run before any helper that reads main,
 * and opened or openAdd before anything that uses addScreen.
 */
package com.valvino.bodydiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.add.AddWeightActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A user with one profile (170 cm, born 1990) and the app started, as the main screen finds them;
 * helpers that act on the screens as the user does.
 */
@RunWith(PhoneTestRunner.class)
public abstract class DiaryFixture {

    protected final Context context = RuntimeEnvironment.getApplication();
    protected int profileId;

    /**
     * Runs the work on a new single-thread executor and blocks until it finishes; a failure inside
     * comes back wrapped in ExecutionException.
     */
    protected static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Polls the database up to 50 times, sleeping 100 ms and idling between reads, and stops early
     * once the row count equals expected. It asserts nothing itself and returns the last list it
     * read, so callers check its size.
     */
    protected List<Measurement> diary(int expected) throws Exception {
        List<Measurement> list = null;
        for (int i = 0; i < 50; i++) {
            list = off(() -> Database.getInstance("test", context).measurementDao().findAllByType(profileId));
            if (list.size() == expected) break;
            Thread.sleep(100);
            idle();
        }
        // Runs only after startMain has set main; waitFor then asserts that the screen's own list
        // reached the same count.
        if (main != null) {
            // and the main screen has them too
            waitFor(() -> main.measurements != null && main.measurements.size() == expected);
        }
        return list;
    }

    protected interface Check {
        boolean done() throws Exception;
    }

    /** Lets the main looper and the background tasks run until the check holds (5 s at most). */
    protected static void waitFor(Check check) throws Exception {
        // Each of the 50 rounds sleeps 100 ms of real time and advances the looper by 300 ms, so
        // the check is retried for about 5 s of real time before the final assertion fails.
        for (int i = 0; i < 50 && !check.done(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(check.done());
    }

    @Before
    public void setUp() throws Exception {
        ((App) context).initApp("test");
        Profile profile = new Profile();
        profile.setName("Ann");
        profile.setHeightCm(170);
        profile.setYearOfBirth(1990);
        // insertAndGetId yields a boxed Long here; the (long) cast unboxes it and the (int) cast
        // narrows it to the id type the settings take.
        profileId = (int) (long) off(() -> Database.getInstance("test", context).profileDao().insertAndGetId(profile));
        // Makes this profile current, so screens started later show its diary.
        AppSettings.setCurrentProfileId(profileId);
    }

    @After
    public void tearDown() throws Exception {
        // the screens' last background tasks finish before the database closes
        CountDownLatch drained = new CountDownLatch(1);
        // The serial executor runs its tasks one after another in queue order, so this countdown
        // runs only after every task queued before it; the await gives up after 10 s.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        // Done last, after the drain, so that no queued task still uses the database.
        Database.invalidate("test");
    }

    protected MainActivity main;

    protected MainActivity startMain() {
        // setup() drives the activity through create, start and resume; the result is kept in main
        // for the other helpers.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Kept so that a test can drive the add screen's lifecycle, as with pause and resume.
     */
    protected ActivityController<AddWeightActivity> addScreen;

    /** The add screen that main started for a result, created as the phone would. */

    protected AddWeightActivity opened() {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The same start is also recorded among plain started activities; taking it here keeps a
        // later getNextStartedActivity in the test from returning it again.
        shadowOf(main).getNextStartedActivity();
        assertEquals(AddWeightActivity.class.getName(), started.intent.getComponent().getClassName());
        addScreen = Robolectric.buildActivity(AddWeightActivity.class, started.intent).setup();
        idle();
        return addScreen.get();
    }

    protected AddWeightActivity openAdd() {
        main.findViewById(R.id.add_iv).performClick();
        idle();
        return opened();
    }

    /**
     * Sets wheel positions, not values; the tests read positions 80 and 5 as 80.5 kg.
     */
    protected static void setWeight(AddWeightActivity screen, int whole, int decimal) {
        ((WheelPicker) screen.findViewById(R.id.int_picker)).setSelectedItemPosition(whole);
        ((WheelPicker) screen.findViewById(R.id.fraction_picker)).setSelectedItemPosition(decimal);
    }

    /** Hands the finished screen's result back to main. */
    protected void back(AddWeightActivity screen) {
        // Idling first lets the finish() triggered by the click run before the check.
        idle();
        assertTrue(screen.isFinishing());
        // Hands main the screen's own launch intent, result code and result data, as the system
        // does when a screen started for a result closes.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    protected void add(int whole, int decimal) {
        AddWeightActivity screen = openAdd();
        setWeight(screen, whole, decimal);
        screen.findViewById(R.id.confirm_iv).performClick();
        back(screen);
    }

    protected RecyclerView diaryTab() throws Exception {
        main.findViewById(R.id.nav_diary).performClick();
        idle();
        // Each check lays the list out again, because a RecyclerView creates row views only during
        // layout, and then compares the number of children with main's list.
        RecyclerView rv = main.findViewById(R.id.diary_rv);
        // the tab loads its own list, which may come after the click
        waitFor(() -> main.measurements != null && laidOut(rv).getChildCount() == main.measurements.size());
        return rv;
    }

    /** Lays the list out tall enough for every row. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        // The width is exactly 1080 px and the height at most 8000 px; with AT_MOST the list can
        // size itself to its rows, so every row within that height becomes a child view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * Reads the text of the TextView with that id inside a row.
     */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
