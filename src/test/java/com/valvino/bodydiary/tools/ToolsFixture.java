package com.valvino.bodydiary.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.backup.profile.RepositoryImpl;

/**
 * A stored profile (male, 30, 180 cm) with two weights saved through the app's repository (85 kg
 * forty days ago, 81 kg today: BMI 25.0, body fat 20.7 %), and the tools tab of the main screen.
 */
final class ToolsFixture extends ExternalResource {

    /**
     * Milliseconds in a day. The long literal keeps the product from overflowing int once it is
     * multiplied by a day count.
     */
    static final long DAY = 24 * 3600 * 1000L;
    int profileId;
    MainActivity main;

    /**
     * Runs the work on another thread and blocks for its result. A failure comes back wrapped in
     * ExecutionException.
     */
    static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms looper time plus 50 ms of real sleep, about 5 s. The sleep
        // lets background threads make progress.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        // After the last round, a condition that is still false fails the test.
        assertTrue(condition.getAsBoolean());
    }

    @Override
    protected void before() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initApp("test");
        Profile profile = new Profile();
        profile.setName("Ann");
        profile.setHeight(0, 180.0);
        // Counting back from the current year keeps the age at 30 whatever year the tests run.
        profile.setYearOfBirth(Calendar.getInstance().get(Calendar.YEAR) - 30);
        profile.setAgeSet(true);
        profile.setGender(0);
        // The id comes back as a Long: it is unboxed, then narrowed to int.
        profileId = (int) (long) off(() -> RepositoryImpl.instance.profileDao.insertAndGetId(profile));
        AppSettings.setCurrentProfileId(profileId);
        // The latest weight, 81 kg, at 1.8 m gives a BMI of 81 / 3.24 = 25.0.
        add(weight(40, 85), weight(0, 81));
    }

    void add(Measurement... measurements) throws InterruptedException {
        AtomicBoolean saved = new AtomicBoolean();
        RepositoryImpl.instance.addMeasurements(profileId, measurements, r -> saved.set(true));
        waitUntil(saved::get);
    }

    @Override
    protected void after() {
        // the next test has a new files dir: drop what was kept of this one's
        Database.invalidate("test");
    }

    static Measurement weight(int daysAgo, double kg) {
        Measurement m = new Measurement();
        // Going back an extra hour keeps today's weight strictly before now.
        m.setTimestamp(System.currentTimeMillis() - daysAgo * DAY - 3600 * 1000L);
        m.setValueKg(kg);
        return m;
    }

    Profile profile() throws Exception {
        return off(() -> RepositoryImpl.instance.profileDao.getById(profileId));
    }

    /** The main screen on its tools tab, once it has the profile's measurements. */
    RecyclerView toolsTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tool screens read the profile's measurements, so wait until the main screen has
        // loaded them.
        waitUntil(() -> main.measurements != null);
        main.findViewById(R.id.nav_tools).performClick();
        idle(500);
        return main.findViewById(R.id.tools_rv);
    }

    /** Taps the tool's row in the tools tab and starts the screen it opens. */
    <T extends Activity> T open(Tools tool, Class<T> screen) throws Exception {
        RecyclerView list = toolsTab();
        // A row has a view holder only once it is laid out, so scroll to it before looking it up.
        list.scrollToPosition(tool.ordinal());
        idle(100);
        list.findViewHolderForAdapterPosition(tool.ordinal()).itemView.performClick();
        return start(shadowOf(main).getNextStartedActivity(), screen);
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets the new screen's posted work run before the caller checks it.
        idle(500);
        return activity;
    }
}
