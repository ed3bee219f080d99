/*
 * Tests the calories calculator from the tools tab and the BMR, TDEE, activity level and macro
 * screens it opens, all for the fixture's profile. Each test starts on the calculator, which the
 * @Before method opens. tap clicks a group on it and builds the activity its intent names. The
 * goal tests move through the animated steps by idling the main looper for fixed times. The
 * screens save the profile in the background, so the settings tests poll the stored profile until
 * it changes.
 */
package com.valvino.bodydiary.tools;

import static com.valvino.bodydiary.tools.ToolsFixture.idle;
import static com.valvino.bodydiary.tools.ToolsFixture.start;
import static com.valvino.bodydiary.tools.ToolsFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.Diet;
import com.valvino.bodydiary.view.menu.manageprofile.ActivityLevelActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.calories.BmrActivity;
import com.valvino.bodydiary.view.tabs.tools.calories.CaloriesCalculatorActivity;
import com.valvino.bodydiary.view.tabs.tools.calories.MacroActivity;
import com.valvino.bodydiary.view.tabs.tools.calories.TdeeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calories calculator and its BMR, TDEE, activity level and macro screens, for the stored
 * profile (male, 30, 180 cm, 81 kg, body fat 20.7 %; activity level not set: lightly active).
 */
@RunWith(PhoneTestRunner.class)
public class CaloriesTest {

    @Rule
    public final ToolsFixture fixture = new ToolsFixture();
    /**
     * The calculator screen shared by the helpers and every test.
     */
    private CaloriesCalculatorActivity hub;

    @Before
    public void openCalculator() throws Exception {
        hub = fixture.open(Tools.CALORIES_CALCULATOR, CaloriesCalculatorActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view on the calculator and checks that the started intent names the expected
     * screen. It then builds that screen and runs it for 500 ms of looper time.
     */
    private <T extends Activity> T tap(int id, Class<T> screen) {
        hub.findViewById(id).performClick();
        return start(shadowOf(hub).getNextStartedActivity(), screen);
    }

    @Test
    public void calculatorShowsBmrTdeeAndMacrosOfTheProfile() {
        // Mifflin-St Jeor: 10 * 81 + 6.25 * 180 - 5 * 30 + 5; TDEE 1790 * 1.375
        assertEquals("1790", text(hub, R.id.cc_bmr_value_tv));
        // 810 + 1125 - 150 + 5 = 1790. Then 1790 × 1.375 = 2461.25, shown as a whole number.
        assertEquals("2461", text(hub, R.id.cc_tdee_value_tv));
        // standard diet 25:50:25 of 2461 kcal at 4, 4 and 9 kcal/g
        assertEquals("153", text(hub, R.id.cc_current_proteins_tv));
        // 615.25 / 4 = 153.8 g is shown as 153, so the grams are cut rather than rounded. Likewise
        // 1230.5 / 4 = 307.6 becomes 307, and 615.25 / 9 = 68.4 becomes 68.
        assertEquals("307", text(hub, R.id.cc_current_carbs_tv));
        assertEquals("68", text(hub, R.id.cc_current_fats_tv));
    }

    @Test
    public void goalStepsGiveTheCaloriesAndMacrosOfTheTargetAndOfferPremiumToAnUnpaidUser() {
        // The start button runs the step animation; each idle gives a step time to appear before
        // its options are tapped.
        hub.findViewById(R.id.cc_start_btn).performClick();
        idle(2000);
        // A -10 % goal turns 81 kg into 72.9 kg.
        hub.findViewById(R.id.cc_weight_goal_minus_10_group).performClick();
        idle(4000);
        hub.findViewById(R.id.cc_diet_keto_tv).performClick();
        idle(6000);
        // 72.9 kg: BMR 1709, TDEE 2349; ketogenic 30:5:65
        assertEquals("2349", text(hub, R.id.cc_goal_tdee_value_tv));
        // Worked: 729 + 1125 - 150 + 5 = 1709, and 1709 × 1.375 = 2349.9, cut to 2349. The macros
        // come from 30 %, 5 % and 65 % of that: 704.7 / 4 = 176, 117.4 / 4 = 29 and 1526.9 / 9 =
        // 169.
        assertEquals("176", text(hub, R.id.cc_goal_proteins_tv));
        assertEquals("29", text(hub, R.id.cc_goal_carbs_tv));
        assertEquals("169", text(hub, R.id.cc_goal_fats_tv));
        // The goal's macros are shown, but the premium button stays visible for the unpaid user.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.cc_go_premium_btn).getVisibility());
        hub.findViewById(R.id.cc_go_premium_btn).performClick();
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCustomWeightGoalIsTypedOnTheNumberPicker() {
        AlertDialog picker = typeCustomWeightGoal("5");
        // The picker shows the typed key with a minus sign, so a custom goal is a loss.
        assertEquals("-5", text(picker, R.id.rpolicante_dialog_picker_display));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        // After confirming, the percentage moves onto the calculator's custom-goal label.
        assertEquals("-5%", hub.wgCustomPercTv.getText().toString());
    }

    @Test
    public void aCustomWeightGoalOfMinusOnePercentBringsTheDietStep() {
        AlertDialog picker = typeCustomWeightGoal("1");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertEquals("-1%", hub.wgCustomPercTv.getText().toString());
        // Even a 1 % goal is enough to move the calculator on to the diet step.
        assertTrue(hub.stepAnimator.stepTwoShowing);
    }

    /** Starts the calculator, opens the custom weight goal's number picker and taps the key. */
    private AlertDialog typeCustomWeightGoal(String key) {
        // Clicks every grid key whose label equals the key. If no label matches, nothing is
        // clicked and the display keeps its value.
        hub.findViewById(R.id.cc_start_btn).performClick();
        idle(2000);
        hub.findViewById(R.id.cc_weight_goal_custom_group).performClick();
        idle(500);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup keys = picker.findViewById(R.id.rpolicante_dialog_picker_grid);
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (key.equals(((TextView) keys.getChildAt(i)).getText().toString())) {
                keys.getChildAt(i).performClick();
            }
        }
        return picker;
    }

    /**
     * Same as the Activity overload, but looks the view up in a dialog such as the number picker.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void bmrScreenComputesEachFormulaAndSavesTheChoiceOnTheProfile() throws Exception {
        // The BMR screen opens on the formula the profile already uses, giving the same 1790 as
        // the calculator.
        BmrActivity bmr = tap(R.id.cc_bmr_group, BmrActivity.class);
        assertEquals("1790", text(bmr, R.id.bmr_tv));

        bmr.findViewById(R.id.bmr_f2_cb).performClick();
        assertEquals("1867", text(bmr, R.id.bmr_tv));
        // The choice is saved as index 1 on the profile by a background write, hence the polling.
        waitUntil(() -> profile().getBmrFormula() == 1);

        bmr.findViewById(R.id.bmr_f3_cb).performClick();
        // Katch-McArdle: 370 + 21.6 * (1 - 0.207) * 81
        assertEquals("1757", text(bmr, R.id.bmr_tv));
        // 81 × 0.793 = 64.2 kg of lean mass; 21.6 × 64.2 + 370 = 1757.4, shown as 1757.
        waitUntil(() -> profile().getBmrFormula() == 2);
    }

    @Test
    public void tdeeFollowsTheActivityLevelChosenForTheProfile() throws Exception {
        // With no activity level set, the screen uses the factor 1.375.
        TdeeActivity tdee = tap(R.id.cc_tdee_group, TdeeActivity.class);
        assertEquals("1790", text(tdee, R.id.tdee_bmr_input_tv));
        assertEquals("1.375", text(tdee, R.id.tdee_input_factor_tv));
        assertEquals("2461", text(tdee, R.id.tdee_tv));

        tdee.findViewById(R.id.tdee_input_factor_group).performClick();
        ActivityLevelActivity levels = start(shadowOf(tdee).getNextStartedActivity(), ActivityLevelActivity.class);
        RecyclerView list = levels.findViewById(R.id.options_rv);
        // the list leaves NOT_SET out
        list.findViewHolderForAdapterPosition(ActivityLevel.VERY_ACTIVE.ordinal() - 1).itemView.performClick();
        // Picking a row closes the level list. The level is stored on the profile as its enum
        // ordinal.
        assertTrue(levels.isFinishing());
        waitUntil(() -> profile().getActivityLevel() == ActivityLevel.VERY_ACTIVE.ordinal());

        // 1790 × 1.725 = 3087.75, cut to 3087. The TDEE screen updates once the saved level
        // reaches it.
        waitUntil(() -> "3087".equals(text(tdee, R.id.tdee_tv)));
        assertEquals(tdee.getString(R.string.very_active), text(tdee, R.id.tdee_activity_level_tv));
    }

    @Test
    public void macrosShowTheGramsOfTheDietAndKeepOtherDietsForPremium() throws Exception {
        // Tapping the calculator's protein figure opens the macro screen with the same TDEE and
        // grams.
        MacroActivity macro = tap(R.id.cc_current_proteins, MacroActivity.class);
        assertEquals("2461", text(macro, R.id.macro_tdee_tv));
        assertEquals("153", text(macro, R.id.cc_current_proteins_tv));

        // Keto is premium. An unpaid tap opens the premium screen and leaves the shown grams and
        // the stored diet on standard.
        macro.findViewById(R.id.cc_diet_keto_tv).performClick();
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(macro).getNextStartedActivity().getComponent().getClassName());
        assertEquals("153", text(macro, R.id.cc_current_proteins_tv));
        assertEquals(Diet.STANDARD.ordinal(), profile().getDiet());
    }

    /**
     * Turns the checked exception into an AssertionError so the profile can be read inside
     * waitUntil's BooleanSupplier lambdas.
     */
    private com.valvino.bodydiary.datasource.model.Profile profile() {
        try {
            return fixture.profile();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
