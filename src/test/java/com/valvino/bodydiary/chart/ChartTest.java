/*
 * Robolectric tests of the chart tab over four stored weights: 80, 79, 78 and 77 taken 400, 100,
 * 20 and 5 days before now. Each test changes an option or taps the chart, then waits until
 * chart.mainDataSet is a new object, which is the sign that a reload finished. It then compares
 * the timestamps carried in the entries with the stored ones and reads the settings saved in
 * AppSettings. Screens the chart asks for are taken from the shadow's started-intent queue and run
 * with Robolectric.
 */
package com.valvino.bodydiary.chart;

import static com.valvino.bodydiary.overview.StoredDiary.DAY;
import static com.valvino.bodydiary.overview.StoredDiary.idle;
import static com.valvino.bodydiary.overview.StoredDiary.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.overview.StoredDiary;
import com.valvino.bodydiary.utils.DateUtils.TimeOption;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.add.AddWeightActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.bodydiary.view.tabs.chart.ChartLineType;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;
import com.valvino.bodydiary.view.tabs.chart.CustomMarkerView;
import com.valvino.bodydiary.view.tabs.chart.SelectPeriodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.activity.MainPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** C1: the chart tab over the stored measurements, its options and its marker. */
@RunWith(PhoneTestRunner.class)
public class ChartTest {

    private StoredDiary diary;
    /**
     * One instant per test, so the periods picked below sit at fixed offsets from the stored days.
     */
    private final long now = System.currentTimeMillis();
    /**
     * Kept oldest first, in the same order the chart lists its entries.
     */
    private final List<Measurement> stored = new ArrayList<>();
    private MainActivity main;
    private ChartTabFragment chart;

    @Before
    public void openTheChartTab() throws Exception {
        diary = new StoredDiary();
        for (int daysAgo : new int[]{400, 100, 20, 5}) {
            // stored.size() grows by one each pass, so the weights fall 80, 79, 78, 77 from oldest
            // to newest.
            stored.add(diary.add(now - daysAgo * DAY, 80 - stored.size()));
        }
        main = diary.startMain();
        main.onTabChartSelected(null);
        // The pager's third fragment is the chart tab.
        chart = (ChartTabFragment) ((MainPagerAdapter) main.viewPager.getAdapter()).fragments[2];
        // The data loads off the main thread, and mainDataSet stays null until the first load
        // ends.
        waitFor(() -> chart.mainDataSet != null);
    }

    @After
    public void tearDown() throws Exception {
        StoredDiary.close();
    }

    /**
     * Each entry carries its Measurement as data, so the list follows the entries' order.
     */
    private static List<Long> timestamps(LineDataSet set) {
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            list.add(((Measurement) set.getEntryForIndex(i).getData()).getTimestamp());
        }
        return list;
    }

    /**
     * from 0 gives all four timestamps; from 2 gives only the 20- and 5-day-old ones.
     */
    private List<Long> storedTimestamps(int from) {
        List<Long> list = new ArrayList<>();
        for (Measurement m : stored.subList(from, stored.size())) {
            list.add(m.getTimestamp());
        }
        return list;
    }

    @Test
    public void theDataSetHoldsExactlyTheMeasurementsOfTheTimeOption() throws Exception {
        // With every measurement on the chart the change widget shows 77 - 80 = -3.0.
        assertEquals(storedTimestamps(0), timestamps(chart.mainDataSet));
        // the change widget: newest minus oldest of the range
        assertEquals("-3.0", chart.widgetHolder.weightTv.getText().toString());

        // Keeps the old object, because only a replaced data set shows the one-month reload is
        // done.
        LineDataSet all = chart.mainDataSet;
        chart.cip1m.performClick();
        waitFor(() -> chart.mainDataSet != all);

        // One month keeps the 20- and 5-day-old weights, so the change is 77 - 78 = -1.0.
        assertEquals(storedTimestamps(2), timestamps(chart.mainDataSet));
        assertEquals("-1.0", chart.widgetHolder.weightTv.getText().toString());
        assertEquals(TimeOption.ONE_MONTH, AppSettings.getTimeOptionAsEnum());
    }

    @Test
    public void styleAndDataMenusSaveToAppSettings() throws Exception {
        chart.styleOptionsMenu.button.performClick();
        // Advances the main looper 400 ms, so the opened menu's pending work runs before its
        // checkbox is tapped.
        idle(400);
        LineDataSet before = chart.mainDataSet;
        chart.styleOptionsMenu.evenlySpreadCb.performClick();
        waitFor(() -> chart.mainDataSet != before);
        assertTrue(AppSettings.isChartOptionEvenlySpread());
        // Evenly spread places each entry at its index, so the fourth entry sits at x = 3.
        assertEquals(3f, chart.mainDataSet.getEntryForIndex(3).getX(), 0f);

        // line types are for premium users: the setting stays and the offer opens
        ChartLineType lineType = AppSettings.getChartOptionLineType();
        chart.styleOptionsMenu.linearRb.performClick();
        assertEquals(lineType, AppSettings.getChartOptionLineType());
        assertEquals(GoPremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        chart.dataOptionsMenu.button.performClick();
        idle(400);
        LineDataSet weights = chart.mainDataSet;
        // The rows of the data menu start in the order of DataTypeV2, so BMI's ordinal is its
        // adapter position.
        chart.dataOptionsMenu.recyclerView.findViewHolderForAdapterPosition(DataTypeV2.BMI.ordinal()).itemView.performClick();
        waitFor(() -> chart.mainDataSet != weights);
        assertEquals(DataTypeV2.BMI, AppSettings.getChartOptionDataType());
        // The first entry now plots the oldest measurement's BMI, within a float tolerance.
        assertEquals(stored.get(0).getBmi(), chart.mainDataSet.getEntryForIndex(0).getY(), 1e-4);

        // the body measures are premium: the first one, below the weight, BMI and fat rows and the
        // premium header, opens the offer
        chart.dataOptionsMenu.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(DataTypeV2.BMI, AppSettings.getChartOptionDataType());
        assertEquals(GoPremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMarkersEditOpensTheAddScreenForThatMeasurement() throws Exception {
        // a tap on the newest value (bottom right) highlights it and the chart draws its marker
        float pad = Utils.convertDpToPixel(8f);
        // A point 8 dp inside the chart's bottom-right corner, where the newest, lowest weight is
        // drawn.
        float x = chart.chart.getWidth() - pad;
        float y = chart.chart.getHeight() - pad;
        long t = SystemClock.uptimeMillis();
        chart.chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Drawing into an off-screen bitmap draws the highlighted marker; posX and posY are read
        // only after it.
        chart.chart.draw(new Canvas(Bitmap.createBitmap(chart.chart.getWidth(), chart.chart.getHeight(), Bitmap.Config.ARGB_8888)));

        CustomMarkerView marker = (CustomMarkerView) chart.chart.getMarker();
        // Aims 2 px inside the marker's bottom-right corner.
        float mx = marker.posX + marker.getWidth() - 2;
        float my = marker.posY + marker.getHeight() - 2;
        // A down and an up at one point make the tap on the marker.
        chart.chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mx, my, 0));
        chart.chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, mx, my, 0));

        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddWeightActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The edit screen is started for a result with request code 2002.
        assertEquals(2002, edit.requestCode);
        // The measurement travels as JSON in the extra, and main parses it back.
        Measurement m = main.getMeasurement(edit.intent.getStringExtra("EXTRA_JSON_MEASUREMENT"));
        // stored.get(3) is the 5-day-old, newest weight that was tapped.
        assertEquals(stored.get(3).getTimestamp(), m.getTimestamp());
    }

    /**
     * Taps a date field, sets the dialog to the timestamp's day in the default time zone and
     * confirms it; Calendar months are zero-based, like DatePickerDialog's.
     */
    private static void pickDate(Activity screen, int field, long timestamp) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @Test
    public void aCustomPeriodComesBackToTheChart() throws Exception {
        chart.cipCustomPeriod.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectPeriodActivity.class.getName(), request.intent.getComponent().getClassName());

        // Runs the period screen with the same intent main sent.
        SelectPeriodActivity period = Robolectric.buildActivity(SelectPeriodActivity.class, request.intent).setup().get();
        pickDate(period, R.id.from_et, now - 30 * DAY);
        pickDate(period, R.id.to_et, now - 10 * DAY);
        period.findViewById(R.id.confirm_iv).performClick();
        assertTrue(period.isFinishing());
        Intent result = shadowOf(period).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(period).getResultCode());
        // The result intent carries the bounds the screen chose from the two picked days.
        assertEquals(period.fromTimestamp.longValue(), result.getLongExtra("EXTRA_FROM_TIMESTAMP", -1));
        assertEquals(period.toTimestamp.longValue(), result.getLongExtra("EXTRA_TO_TIMESTAMP", -1));

        LineDataSet all = chart.mainDataSet;
        // Hands the result back to main under the request it was started for.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitFor(() -> chart.mainDataSet != all);

        // Of the stored days only the 20-day-old one falls between 30 and 10 days ago.
        assertEquals(storedTimestamps(2).subList(0, 1), timestamps(chart.mainDataSet));
        assertEquals(TimeOption.CUSTOM, AppSettings.getTimeOptionAsEnum());
        // The end of the custom period is saved as its maximum timestamp.
        assertEquals(period.toTimestamp.longValue(), AppSettings.getMaxTimestampCustomPeriod());
    }

    @Test
    public void aDiscardedPeriodKeepsTheTimeOption() throws Exception {
        chart.cipCustomPeriod.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SelectPeriodActivity period = Robolectric.buildActivity(SelectPeriodActivity.class, request.intent).setup().get();
        period.findViewById(R.id.discard_iv).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(period).getResultCode());

        // A cancelled result carries no intent.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle(100);

        // The chip for all measurements stays checked, and the setting stays ALL.
        assertTrue(chart.cipAll.isChecked());
        assertEquals(false, chart.cipCustomPeriod.isChecked());
        assertEquals(TimeOption.ALL, AppSettings.getTimeOptionAsEnum());
    }
}
