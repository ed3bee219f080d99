/*
 * Checks the averages that MainActivity shows and keeps in the AvgCache table against values
 * worked out by hand. Measurements are stored through StoredDiary, the main screen is started, and
 * the test waits until the AVG_CACHE_END_TIMESTAMP preference reaches the last measurement's time
 * before it reads the rows. Another test checks the arrow shown for a rising weight under a
 * bulking goal. The last one presets a row and both cache timestamps to show that it is displayed
 * as stored while the first and last measurements match those timestamps.
 */
package com.valvino.bodydiary.overview;

import static com.valvino.bodydiary.overview.StoredDiary.off;
import static com.valvino.bodydiary.overview.StoredDiary.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AvgCache;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.utils.DateUtils.TimeIntervalOption;
import com.valvino.bodydiary.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** O2: averages per day, week and month from the measurements, kept in the AvgCache table. */
@RunWith(PhoneTestRunner.class)
public class AveragesTest {

    @After
    public void tearDown() throws Exception {
        StoredDiary.close();
    }

    private static long noon(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes seconds and milliseconds, so each call gives the same instant and
        // the == waits on the stored timestamp can match.
        c.clear();
        c.set(year, month, day, 12, 0);
        return c.getTimeInMillis();
    }

    /**
     * Returns the weight row for the interval, or NaN when there is none; JUnit's delta compare
     * treats NaN as different, so a missing row fails the assert.
     */
    private static double cached(StoredDiary diary, TimeIntervalOption interval) throws Exception {
        for (AvgCache row : off(() -> diary.db.avgCacheDao().getAll())) {
            if (row.getDataType() == DataTypeV2.WEIGHT && row.getTimeInterval() == interval) {
                return row.getAvgValue();
            }
        }
        return Double.NaN;
    }

    @Test
    public void weeklyAndMonthlyAveragesAreTheHandComputedOnesAndRefreshAfterANewMeasurement() throws Exception {
        StoredDiary diary = new StoredDiary();
        // Monday 1 January to Monday 4 March 2024: 63 days, 9 weeks, 2 months, 9 kg lost
        diary.add(noon(2024, Calendar.JANUARY, 1), 80);
        diary.add(noon(2024, Calendar.FEBRUARY, 5), 75);
        diary.add(noon(2024, Calendar.MARCH, 4), 71);
        MainActivity main = diary.startMain();
        waitFor(() -> Prefs.getLong("com.valvino.bodydiary.AVG_CACHE_END_TIMESTAMP", -1L) == noon(2024, Calendar.MARCH, 4));

        // 9 kg lost gives -1.0 per week, -4.5 per month and about -0.142857 per day, which the
        // screen shows with two decimals as "-0.14".
        assertEquals(-9.0 / 9, cached(diary, TimeIntervalOption.WEEKLY), 1e-9);
        assertEquals(-9.0 / 2, cached(diary, TimeIntervalOption.MONTHLY), 1e-9);
        assertEquals(-9.0 / 63, cached(diary, TimeIntervalOption.DAILY), 1e-9);
        assertEquals(9, off(() -> diary.db.avgCacheDao().getAll()).size());
        assertEquals("-0.14", ((TextView) main.findViewById(R.id.om_avg_daily_change_tv)).getText().toString());

        // the add screen returns a new measurement: Monday 1 April, 12 kg lost in 13 weeks, 3 months
        Measurement added = new Measurement();
        added.setProfileId(diary.profileId);
        added.setTimestamp(noon(2024, Calendar.APRIL, 1));
        added.setValueKg(68);
        // The result comes in the way the add screen sends it, with request code 2000 and the
        // measurement as JSON, and the wait holds until the cache end moves to 1 April.
        main.onActivityResult(2000, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_JSON_MEASUREMENT_RESULT", main.measurementToJson(added)));
        waitFor(() -> Prefs.getLong("com.valvino.bodydiary.AVG_CACHE_END_TIMESTAMP", -1L) == noon(2024, Calendar.APRIL, 1));

        // From 1 January to 1 April 2024 is 31 + 29 + 31 = 91 days, 13 weeks, so 12 kg lost gives
        // about -0.923 per week and -4.0 per month.
        assertEquals(-12.0 / 13, cached(diary, TimeIntervalOption.WEEKLY), 1e-9);
        assertEquals(-12.0 / 3, cached(diary, TimeIntervalOption.MONTHLY), 1e-9);
    }

    @Test
    public void aBulkingGoalsRisingAveragesShowGreenArrowsPointingUp() throws Exception {
        StoredDiary diary = new StoredDiary();
        diary.profile.setWeightGoal(80.0, 176.4, 12.6, noon(2024, Calendar.JUNE, 3), noon(2024, Calendar.JANUARY, 1),
                Constants.WeightGoal.BULKING);
        diary.saveProfile();
        diary.add(noon(2024, Calendar.JANUARY, 1), 70);
        diary.add(noon(2024, Calendar.MARCH, 4), 73);
        View widget = diary.startMain().findViewById(R.id.wo_weight_change_view);
        // The weight rises from 70 to 73 kg, so the daily text starts with "+" once the averages
        // are in.
        waitFor(() -> ((TextView) widget.findViewById(R.id.oa_daily_tv)).getText().toString().startsWith("+"));

        ImageView daily = widget.findViewById(R.id.oa_daily_iv);
        // The green down-arrow drawable turned 180 degrees is what points up.
        assertEquals(R.drawable.ic_arrow_drop_down_green_24dp, shadowOf(daily.getDrawable()).getCreatedFromResId());
        assertEquals(180, daily.getRotation(), 0);
    }

    @Test
    public void storedAveragesAreShownWhileTheFirstAndLastMeasurementsStayTheSame() throws Exception {
        StoredDiary diary = new StoredDiary();
        long first = noon(2024, Calendar.JANUARY, 1);
        long last = noon(2024, Calendar.JANUARY, 11);
        diary.add(first, 80);
        diary.add(last, 79);
        // Measured data alone would give 1 kg lost over 10 days, -0.1 per day; seeing "-0.50"
        // shows the stored row was used.
        List<AvgCache> rows = Arrays.asList(new AvgCache(0, TimeIntervalOption.DAILY.ordinal(), -0.5));
        off(() -> { diary.db.avgCacheDao().insertAll(rows); return null; });
        Prefs.putLong("com.valvino.bodydiary.AVG_CACHE_START_TIMESTAMP", first);
        Prefs.putLong("com.valvino.bodydiary.AVG_CACHE_END_TIMESTAMP", last);

        MainActivity main = diary.startMain();
        TextView daily = main.findViewById(R.id.om_avg_daily_change_tv);
        // Waits until the text is neither empty nor the "--" placeholder.
        waitFor(() -> !daily.getText().toString().equals("--") && daily.getText().length() > 0);

        assertEquals("-0.50", daily.getText().toString());
        // The table still holds just the preset row, so nothing was rebuilt.
        assertEquals(1, off(() -> diary.db.avgCacheDao().getAll()).size());
    }
}
