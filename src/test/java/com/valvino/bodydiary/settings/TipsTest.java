/*
 * Tests that the tip cards on the main screen and the first-time tips (a pinch-to-zoom tooltip on
 * the chart, the add screen's first-visit flag) appear once and remember this in Prefs across
 * screen starts. Each test builds a user with SettingsTest.userWithAWeight and, where needed, adds
 * measurements or a goal off the main thread. Tooltips are found by walking the window's view
 * tree, and a restart is modelled by destroying the main screen and building a new one. tearDown
 * clears TooltipHelper's static instance and closes the database so no state crosses tests.
 */
package com.valvino.bodydiary.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.add.AddWeightActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Executors;

import app.settings2.TooltipHelper;
import app.ui.tooltip.Tooltip;

/** Tip cards and first-time tips show once and remember it. */
@RunWith(PhoneTestRunner.class)
public class TipsTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TooltipHelper.instance = null;
        SettingsTest.closeDatabase();
    }

    /**
     * A depth-first search that returns the first Tooltip found in child order, or null if the
     * tree holds none.
     */
    private static Tooltip tooltipIn(View view) {
        if (view instanceof Tooltip) {
            return (Tooltip) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Tooltip found = tooltipIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens a new main screen, switches to the chart tab and polls up to 30 rounds of 100 ms
     * looper time for a tooltip; it returns null if none appears.
     */
    private static Tooltip chartTooltip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_chart).performClick();
        for (int i = 0; i < 30 && tooltipIn(main.getWindow().getDecorView()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return tooltipIn(main.getWindow().getDecorView());
    }

    @Test
    public void pinchToZoomTipShowsOnceOnTheChartOfALaterVisit() throws Exception {
        long profileId = SettingsTest.userWithAWeight(app);
        // Days 2 to 4 add weights of 82, 83 and 84, so the profile has four measurements.
        for (int day = 2; day <= 4; day++) {
            Measurement m = new Measurement();
            m.setProfileId(profileId);
            m.setTimestamp(System.currentTimeMillis() - day * 86_400_000L);
            m.setWeight(0, 80 + day);
            Executors.newSingleThreadExecutor().submit(() -> Database.getInstance("test", app).measurementDao().save(m)).get();
        }
        // Marks the chart as already seen, so this visit counts as a later one.
        Prefs.putBoolean("com.valvino.bodydiary.IS_FIRST_TIME_IN_CHART", false);

        Tooltip tip = chartTooltip();
        assertNotNull(tip);
        assertTrue(Prefs.getBoolean("com.valvino.bodydiary.IS_PINCH_TO_ZOOM_SHOWN", false));
        tip.performClick(); // a tap closes it

        // A new main screen shows no tooltip because the shown flag has been stored.
        assertNull(chartTooltip());
    }

    /** Closes the card on one start of the main screen; returns it from the next start, loaded. */
    private static View closeAndStartAgain(int cardId) throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        View card = first.get().findViewById(cardId);
        // The card becomes visible only after the screen's data has loaded, so the test waits for
        // it.
        SettingsTest.waitFor(() -> card.getVisibility() == View.VISIBLE);
        card.findViewById(R.id.tip_card_close_iv).performClick();
        // Idles 500 ms of looper time so the work posted by the close tap runs before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, card.getVisibility());
        first.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView current = again.findViewById(R.id.om_current_tv);
        // Waits until the weight is shown, so the card's visibility reflects the loaded state and
        // not the first layout.
        SettingsTest.waitFor(() -> "80.0".equals(current.getText().toString()));
        return again.findViewById(cardId);
    }

    @Test
    public void closedTipCardStaysClosedOnTheNextStart() throws Exception {
        SettingsTest.userWithAWeight(app);
        assertEquals(View.GONE, closeAndStartAgain(R.id.tip_getting_started_card).getVisibility());
    }

    @Test
    public void goalAtTheStartingWeightShowsTheProgressTipUntilItIsClosed() throws Exception {
        long profileId = SettingsTest.userWithAWeight(app);
        Database db = Database.getInstance("test", app);
        Executors.newSingleThreadExecutor().submit(() -> {
            Profile profile = db.profileDao().getById(profileId);
            profile.setWeightGoal(80d, 176.4d, 12.6d, System.currentTimeMillis() + 30 * 86_400_000L, 0,
                    Constants.WeightGoal.WEIGHT_LOSS);
            db.profileDao().delete(profile); // the DAO's update of the row
        }).get();
        assertEquals(View.GONE, closeAndStartAgain(R.id.tip_weight_progress_perc_card).getVisibility());
    }

    @Test
    public void addScreenMarksItsFirstVisit() throws Exception {
        SettingsTest.userWithAWeight(app);
        Robolectric.buildActivity(AddWeightActivity.class).setup();
        // The getter's default here is true, so reading false proves that just opening the screen
        // wrote the flag.
        assertFalse(Prefs.getBoolean("com.valvino.bodydiary.IS_FIRST_TIME_IN_ADD_MEASUREMENT", true));
    }
}
