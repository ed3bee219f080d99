/*
 * Tests the tools tab's list, the route from a notification action to a tool, and the BMI,
 * body-fat and ideal-weight screens. Each tool screen is reached through fixture.open, which
 * builds MainActivity and switches to the tools tab. It then taps the tool's row and builds the
 * activity that row starts. Expected values come from the fixture's 180 cm height and latest
 * weight of 81 kg.
 */
package com.valvino.bodydiary.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.tabs.tools.BmiActivity;
import com.valvino.bodydiary.view.tabs.tools.FatActivity;
import com.valvino.bodydiary.view.tabs.tools.IdealWeightActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.ToolsViewHolder;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The tools tab and the BMI, body-fat and ideal-weight screens it opens. */
@RunWith(PhoneTestRunner.class)
public class ToolsTabTest {

    /**
     * Gives each test a fresh stored profile with its two weights.
     */
    @Rule
    public final ToolsFixture fixture = new ToolsFixture();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryToolAndLocksThePremiumOneForAnUnpaidUser() throws Exception {
        RecyclerView list = fixture.toolsTab();
        assertEquals(Tools.values().length, list.getAdapter().getItemCount());
        for (Tools tool : Tools.values()) {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each row is
            // scrolled into view and laid out first.
            list.scrollToPosition(tool.ordinal());
            ToolsFixture.idle(100);
            ToolsViewHolder row = (ToolsViewHolder) list.findViewHolderForAdapterPosition(tool.ordinal());
            assertEquals(fixture.main.getString(tool.getTitleResId()), row.titleTv.getText().toString());
            // The lock icon shows only on premium tools and is removed from the layout on the
            // others.
            assertEquals(tool.isPremium() ? View.VISIBLE : View.GONE, row.lockIv.getVisibility());
        }
        // the importer is premium: an unpaid tap offers premium and starts no import
        list.scrollToPosition(Tools.EXCEL_IMPORTER.ordinal());
        // Same scroll and layout step, so the importer's row exists before it is tapped.
        ToolsFixture.idle(100);
        list.findViewHolderForAdapterPosition(Tools.EXCEL_IMPORTER.ordinal()).itemView.performClick();
        // Nothing is started, so the tap neither opens the importer nor starts any other activity.
        assertNull(shadowOf(fixture.main).getNextStartedActivity());
    }

    @Test
    public void theWeightTrackerNotificationActionOpensTheToolFromTheToolsTab() throws Exception {
        // The action is passed as the ordinal of the AppAction value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(AppAction.EXTRA_APP_ACTION, AppAction.SHOW_WEIGHT_TRACKER_FEATURE.ordinal());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // MainActivity starts the tool after its own setup, so the test polls for the started
        // activity.
        ToolsFixture.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The pager is moved to page 1 before the tool opens.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(WeightTrackerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bmiAnalyzerShowsTheLatestBmiAndItsCategory() throws Exception {
        BmiActivity bmi = fixture.open(Tools.BMI_ANALYZER, BmiActivity.class);
        assertFalse(bmi.isFinishing());
        // 81 / 1.8² = 81 / 3.24 = 25.0, which the screen places in the overweight category.
        assertEquals("25.0", text(bmi, R.id.bmi_value_tv));
        assertEquals(bmi.getString(R.string.overweight), text(bmi, R.id.bmi_category_tv));
    }

    @Test
    public void bodyFatAnalyzerShowsTheLatestFatPercentageAndItsCategory() throws Exception {
        FatActivity fat = fixture.open(Tools.BODY_FAT_ANALYZER, FatActivity.class);
        assertFalse(fat.isFinishing());
        // The fixture's body fat is shown with one decimal and a percent sign.
        assertEquals("20.7%", text(fat, R.id.fat_perc_tv));
        assertEquals(fat.getString(R.string.bfp_5_category), text(fat, R.id.category_result_tv));
    }

    @Test
    public void idealWeightShowsTheRangeForTheProfileHeight() throws Exception {
        IdealWeightActivity ideal = fixture.open(Tools.IDEAL_WEIGHT, IdealWeightActivity.class);
        // 18.5 × 3.24 = 59.94, shown as 59.9; 25 × 3.24 = 81.0.
        assertFalse(ideal.isFinishing());
        // 18.5 to 25 times the height squared (3.24 m²), in the unit set (kg)
        assertEquals("59.9 - 81.0", text(ideal, R.id.ideal_weight_value_tv));
    }
}
