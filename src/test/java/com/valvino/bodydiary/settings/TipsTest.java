package com.valvino.bodydiary.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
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

/** Tip cards and first-time tips show once and remember it. */
@RunWith(PhoneTestRunner.class)
public class TipsTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Database.invalidate("test");
    }

    @Test
    public void closedTipCardStaysClosedOnTheNextStart() throws Exception {
        SettingsTest.userWithAWeight(app);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        View card = first.get().findViewById(R.id.tip_getting_started_card);
        assertEquals(View.VISIBLE, card.getVisibility());

        card.findViewById(R.id.tip_card_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, card.getVisibility());
        first.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tip_getting_started_card).getVisibility());
    }

    @Test
    public void addScreenMarksItsFirstVisit() throws Exception {
        SettingsTest.userWithAWeight(app);
        Robolectric.buildActivity(AddWeightActivity.class).setup();
        assertFalse(Prefs.getBoolean("com.valvino.bodydiary.IS_FIRST_TIME_IN_ADD_MEASUREMENT", true));
    }
}
