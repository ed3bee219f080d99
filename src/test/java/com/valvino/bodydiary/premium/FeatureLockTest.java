/*
 * Checks that three premium features stay locked for an unpaid user and open once a purchase is
 * present: the theme colors, the extra weight photos and the chart's body-measure data types. Each
 * test starts the screens with Store.start. The chart check goes through
 * tapNeckInTheChartDataMenu, which takes the row to tap because the unpaid menu has one extra
 * premium header row. The unlock test puts a purchased SKU into SkuCatalog before any screen
 * starts, so every screen's first refresh sees it.
 */
package com.valvino.bodydiary.premium;

import static com.valvino.bodydiary.premium.Store.idle;
import static com.valvino.bodydiary.premium.Store.purchase;
import static com.valvino.bodydiary.premium.Store.start;
import static com.valvino.bodydiary.premium.Store.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.menu.settings.AppColorsActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.chart.ChartDataOptionsMenuVH;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;

import app.offers.SkuCatalog;

/** Premium features across screens: locked in an unpaid run, open with a purchase set by the test. */
@RunWith(PhoneTestRunner.class)
public class FeatureLockTest {

    @Before
    public void user() throws Exception {
        // Resets the shared catalog and database, so a purchase set by one test does not leak into
        // the other.
        Store.freshUserWithProfile();
    }

    /** Opens the chart tab's data menu and taps the row of the first body measure (neck). */
    private static ChartDataOptionsMenuVH tapNeckInTheChartDataMenu(MainActivity main, int position) {
        // Switches the pager to the chart tab. The idle after it lets the fragment's setup tasks
        // run on the main looper.
        main.onTabChartSelected(null);
        idle(1000);
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form,
        // and position 2 is the chart page.
        ChartTabFragment chart = (ChartTabFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":2");
        ChartDataOptionsMenuVH menu = chart.dataOptionsMenu;
        menu.button.performClick();
        idle(1000);
        // The caller passes the row because the neck sits one row lower when the premium header is
        // shown: row 4 unpaid, row 3 with a purchase.
        menu.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the tasks that the click posted before the caller checks the result.
        idle(0);
        return menu;
    }

    @Test
    public void anUnpaidRunKeepsThemesExtraPhotosAndChartDataTypesLocked() {
        AppColorsActivity colors = start(AppColorsActivity.class);
        View red = colors.findViewById(R.id.app_color_red);
        assertEquals(View.VISIBLE, red.findViewById(R.id.lock_iv).getVisibility());
        // A locked color keeps the screen open and shows the premium-feature dialog instead of
        // returning a theme.
        red.performClick();
        assertFalse(colors.isFinishing());
        assertEquals(colors.getString(R.string.premium_feature), title(colors.customDialog));

        AddWeightActivity add = start(AddWeightActivity.class);
        // Only the front photo is open without a purchase; the back photo stays locked and the
        // premium label on the card stays visible.
        assertTrue(add.frontPhotoViewHolder.unlocked);
        assertFalse(add.backPhotoViewHolder.unlocked);
        assertEquals(View.VISIBLE, add.premiumLabelOnPhotoCardTv.getVisibility());

        MainActivity main = start(MainActivity.class);
        // row 3 is the premium header, row 4 the neck
        ChartDataOptionsMenuVH menu = tapNeckInTheChartDataMenu(main, 4);
        // The unpaid adapter holds one row per DataTypeV2 value plus the header row.
        assertEquals(DataTypeV2.values().length + 1, menu.adapter.getItemCount());
        // The chart data type stays WEIGHT because tapping neck opens the go-premium screen
        // instead of selecting it.
        assertEquals(DataTypeV2.WEIGHT, AppSettings.getChartOptionDataType());
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aPurchaseSetByTheTestUnlocksThem() throws Exception {
        // The purchase is placed before any screen starts, so each screen reads it on its first
        // refresh.
        SkuCatalog.getInstance().purchases = new ArrayList<>(Collections.singletonList(purchase("premium_12_months", 0)));

        AppColorsActivity colors = start(AppColorsActivity.class);
        View red = colors.findViewById(R.id.app_color_red);
        assertEquals(View.GONE, red.findViewById(R.id.lock_iv).getVisibility());
        red.performClick();
        // An unlocked color ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(colors).getResultCode());
        // The red color is returned as theme ordinal 6, and -1 is the default if the extra were
        // missing.
        assertEquals(6, shadowOf(colors).getResultIntent().getIntExtra("EXTRA_THEME_ORDINAL", -1));

        AddWeightActivity add = start(AddWeightActivity.class);
        assertTrue(add.backPhotoViewHolder.unlocked);
        assertEquals(View.GONE, add.premiumLabelOnPhotoCardTv.getVisibility());

        MainActivity main = start(MainActivity.class);
        ChartDataOptionsMenuVH menu = tapNeckInTheChartDataMenu(main, 3);
        // Without the header the count equals the enum size, so neck is at row 3 and becomes the
        // selected type.
        assertEquals(DataTypeV2.values().length, menu.adapter.getItemCount());
        assertEquals(DataTypeV2.NECK, menu.adapter.selectedDataType);
    }
}
