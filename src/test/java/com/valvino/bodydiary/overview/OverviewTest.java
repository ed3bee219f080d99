/*
 * Checks the overview tab of the main screen against measurements stored through StoredDiary, as
 * the app stores them. Each test stores a profile and weights, starts MainActivity, then polls
 * with waitFor until the current-weight text changes, because the figures appear only once the
 * app's background loading has run. One test reads the computed figures and card visibility; the
 * other clicks each card and checks which screen it starts.
 */
package com.valvino.bodydiary.overview;

import static com.valvino.bodydiary.overview.StoredDiary.DAY;
import static com.valvino.bodydiary.overview.StoredDiary.idle;
import static com.valvino.bodydiary.overview.StoredDiary.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalActivity;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalOnlyStartDateActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.tools.BmiActivity;
import com.valvino.bodydiary.view.tabs.tools.FatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** O1: the overview tab over the stored measurements of the current profile. */
@RunWith(PhoneTestRunner.class)
public class OverviewTest {

    @After
    public void tearDown() throws Exception {
        // Waits for the screen's queued background tasks before the database is closed, so they do
        // not write to a closed one.
        StoredDiary.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLatestWeightTheChangeAndTheGoalProgress() throws Exception {
        StoredDiary diary = new StoredDiary();
        // Measurements at 0, 7 and 14 days after a start 21 days ago give 80, 79 and 78.5 kg; the
        // goal of 70 kg runs from that start to 100 days later.
        long start = System.currentTimeMillis() - 21 * DAY;
        diary.profile.setWeightGoal(70.0, 154.3, 11.0, start + 100 * DAY, start, Constants.WeightGoal.WEIGHT_LOSS);
        diary.saveProfile();
        diary.add(start, 80);
        diary.add(start + 7 * DAY, 79);
        diary.add(start + 14 * DAY, 78.5);

        MainActivity main = diary.startMain();
        // Polls because the figures arrive from background tasks; "78.5" is the latest of the
        // three weights.
        waitFor(() -> text(main.findViewById(R.id.wo_main_view), R.id.om_current_tv).equals("78.5"));

        View widget = main.findViewById(R.id.wo_main_view);
        // 78.5 − 80 = −1.5, the change since the first weight.
        assertEquals("-1.5", text(widget, R.id.om_tot_weight_change));
        // (78.5 - 80) / (70 - 80) of the way to the goal
        assertEquals("15.0%", text(widget, R.id.om_current_percent_tv));
        // 70 − 78.5 = −8.5 still to go.
        assertEquals("-8.5", text(widget, R.id.om_remaining_to_goal_tv));
        // 78.5 kg at 1.70 m
        assertEquals("27.2", text(main.findViewById(R.id.wo_bmi_view), R.id.obf_bmi_value_tv));
        // weekly and monthly changes are locked for an unpaid user
        View change = main.findViewById(R.id.wo_weight_change_view);
        assertEquals(View.VISIBLE, change.findViewById(R.id.oa_weekly_lock).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.suggestion_go_premium_card_root).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.suggestion_add_weight_goal_card_root).getVisibility());
    }

    @Test
    public void itsCardsOpenSetGoalGoalStartBmiFatAndGoPremium() throws Exception {
        StoredDiary diary = new StoredDiary();
        diary.add(System.currentTimeMillis() - DAY, 80);
        MainActivity main = diary.startMain();
        // "--" is the text shown before any weight has loaded.
        waitFor(() -> !text(main.findViewById(R.id.wo_main_view), R.id.om_current_tv).equals("--"));

        // The two arrays pair by index: the card at i must start the screen at i.
        int[] cards = {R.id.set_goal_btn, R.id.start_goal_container, R.id.wo_bmi_view, R.id.wo_fat_view, R.id.see_offer_btn};
        Class<?>[] screens = {WeightGoalActivity.class, WeightGoalOnlyStartDateActivity.class, BmiActivity.class,
                FatActivity.class, GoPremiumActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // performClick returns true only when the card has a click listener.
            assertTrue(main.findViewById(cards[i]).performClick());
            // Lets the click's posted work run before the started intent is read; each intent is
            // consumed as it is read.
            idle(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
