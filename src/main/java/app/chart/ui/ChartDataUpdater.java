/*
 * Builds the chart once an asynchronous load completes. It reads the repository's min/max pair and
 * measurement list, updates the fragment's widgets and title, then turns the measurements into a
 * LineDataSet, adding a flat goal line when enabled, and sets both on the fragment's chart. The
 * Object passed to onComplete is ignored; all input comes from the fragment, the repository and
 * AppSettings. The new data set and axis formatters are stored back on the fragment, where
 * ChartCallbacks.refreshOnlyLine2 later restyles mainDataSet in place.
 */
package app.chart.ui;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

import app.backup.profile.RepositoryImpl;
import app.core.Callback;
import app.util.StringHelper;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChartDataUpdater implements Callback {

    public final ChartTabFragment fragment;
    /**
     * Only used in the debug log, next to the measurement count after the load.
     */
    public final int countBeforeFocus;

    public ChartDataUpdater(final ChartTabFragment fragment, final int countBeforeFocus) {
        super();
        this.fragment = fragment;
        this.countBeforeFocus = countBeforeFocus;
    }

    @Override
    public final void onComplete(final Object o) {

        final ChartTabFragment fragment = this.fragment;
        final int countBeforeFocus = this.countBeforeFocus;
        // Results that arrive for an inactive fragment are dropped before any view is touched.
        if (!fragment.isActive()) {
            // Fragment is no longer active
            return;
        }
        // Measurements come newest first: index 0 is the newest and the last entry the oldest.
        final List<Measurement> measurements = ((RepositoryImpl) fragment.measurementViewModel.repository).minMaxPair.third;
        AppLogger.logDebug(ChartTabFragment.TAG, "setData() countBeforeFocus: " + countBeforeFocus
                + ", countAfterFocus: " + measurements.size());

        // update the 'from' and 'to' dates
        if (measurements.size() > 0) {
            final Measurement from = measurements.get(0);
            final Measurement to = (Measurement) StringHelper.getFromEnd(measurements, 1);
            fragment.refreshWidgets(from, to);
            // The count is passed as both the plural quantity and the format argument, so 5
            // measurements select the plural form and print 5.
            fragment.subtitle = fragment.getResources().getQuantityString(R.plurals.measurementsQuantity,
                    measurements.size(), measurements.size());
            fragment.refreshToolbarTitle();
        } else {
            // With no measurements the widgets get nulls, the refresh indicator stops and the
            // chart is emptied. The extra hint about changing time option or data type is added
            // only when fragment.measurements is non-empty.
            fragment.refreshWidgets(null, null);
            fragment.toolbarListener.setRefreshing(false);
            // Set null data to clear any previous chart state
            fragment.chart.setData(null);
            if (fragment.measurements.size() > 0) {
                fragment.chart.setNoDataText(fragment.getString(R.string.no_data) + " "
                        + fragment.getString(R.string.change_time_option_or_data_type));
            }
            fragment.chart.invalidate();
            // no point to continue if there is no data
            return;
        }

        final int selected = measurements.size();

        if (!fragment.isActive()) {
            // Fragment is no longer active
            return;
        }
        AppLogger.logInfo(ChartTabFragment.TAG, "doSetData() - selected: " + selected + " measurements");

        final Profile profile = fragment.profile;
        // A missing profile gives a goal of 0, which turns off both the range widening and the
        // goal line below.
        final float goalWeight = profile == null ? 0 : (float) profile.getWeightGoal();
        final boolean showGoal = AppSettings.getChartOptionShowGoal();
        final DataTypeV2 dataType = AppSettings.getChartOptionDataType();
        double maxY = ((RepositoryImpl) fragment.measurementViewModel.repository).minMaxPair.second;
        double minY = ((RepositoryImpl) fragment.measurementViewModel.repository).minMaxPair.first;

        // Only for weight with the goal shown is the Y range widened to include the goal, so the
        // goal line stays on the axis; data from 70 to 80 with goal 65 makes minY 65.
        if (dataType == DataTypeV2.WEIGHT && showGoal && goalWeight > 0) {
            if (maxY < goalWeight) {
                maxY = goalWeight;
            }
            if (minY > goalWeight) {
                minY = goalWeight;
            }
        }

        // Pads each bound by 2% of itself, then floors the minimum: maxY 80 becomes 81.6, and minY
        // 65 becomes 63.7 and then 63.
        maxY += maxY * 0.02D;
        minY -= minY * 0.02D;
        minY = Math.floor(minY); // round to integer
        // Negative minimums are clamped, so the axis never starts below zero.
        if (minY < 0) {
            minY = 0D;
        }
        AppLogger.logDebug(ChartTabFragment.TAG,
                "doSetData() - minY: " + minY + ", maxY: " + maxY + ", showGoal: " + showGoal + ", goal " + goalWeight
                        + ", dataType: " + dataType);
        final YAxis axisLeft = fragment.chart.getAxisLeft();
        axisLeft.setEnabled(AppSettings.isChartOptionShowY());
        axisLeft.setAxisMaximum((float) maxY);
        axisLeft.setAxisMinimum((float) minY);
        fragment.updateAxisFormatter();

        // Given the newest-first order, this is the oldest measurement; its timestamp is the zero
        // point for all x values.
        final Measurement lastMeasurement = measurements.get(measurements.size() - 1);
        final long baseTime = lastMeasurement.getTimestamp();

        final boolean evenlySpread = AppSettings.isChartOptionEvenlySpread();
        if (fragment.axisFormatter == null) {
            fragment.axisFormatter = new ChartDateAxisFormatter();
        }
        // Both date formatters get the same base timestamp that the x values below are measured
        // from.
        fragment.axisFormatter.baseTimestamp = baseTime;

        final XAxis xAxis = fragment.chart.getXAxis();
        // evenlySpread affects only the x axis
        xAxis.setEnabled(AppSettings.isChartOptionShowX());
        // When points are evenly spread, x is a position index rather than a time offset, so an
        // empty formatter replaces the date labels.
        if (AppSettings.isChartOptionShowX() && !evenlySpread) {
            if (fragment.dateAxisFormatter == null) {
                fragment.dateAxisFormatter = new ChartDateAxisFormatter();
            }
            fragment.dateAxisFormatter.baseTimestamp = baseTime;
            xAxis.setValueFormatter(fragment.dateAxisFormatter);
        } else {
            xAxis.setValueFormatter(new ChartEmptyAxisFormatter());
        }
        final ArrayList<Entry> values = new ArrayList<>(measurements.size());
        AppLogger.logDebug(ChartTabFragment.TAG, "doSetData() dataType:  " + dataType.name());

        // Walks the list backwards so i = 0 is the oldest. For timestamps 3000, 2000, 1000 (newest
        // first) the base is 1000 and x becomes 0, 1000, 2000, or 0, 1, 2 when evenly spread. Each
        // entry carries its Measurement as data.
        for (int i = 0; i < selected; i++) {
            final int position = selected - 1 - i;
            final Measurement rowItem = measurements.get(position);
            final long diff = rowItem.getTimestamp() - baseTime;
            final long xAxisValue = evenlySpread ? i : diff;
            values.add(new Entry(xAxisValue, (float) rowItem.getValue(dataType), rowItem));
        }
        // MPAndroidChart expects entries in ascending x order for drawing and highlight lookups;
        // sorting keeps that even if timestamps repeat or arrive out of order.
        Collections.sort(values, new EntryXComparator());
        // create the data set
        fragment.mainDataSet = new LineDataSet(values, "");

        fragment.mainDataSet.setColor(fragment.valueColor);
        fragment.mainDataSet.setLineWidth(3f);

        // Circle style is chosen by ordinal: 2 draws circles with a hole, 1 filled circles, and
        // any other ordinal no circles with radius 0.
        switch (AppSettings.getChartOptionCircleType().ordinal()) {
            case 2:
                fragment.mainDataSet.setCircleRadius(3.5f);
                fragment.mainDataSet.setDrawCircles(true);
                fragment.mainDataSet.setDrawCircleHole(true);
                break;
            case 1:
                fragment.mainDataSet.setCircleRadius(3.5f);
                fragment.mainDataSet.setDrawCircles(true);
                fragment.mainDataSet.setDrawCircleHole(false);
                break;
            default:
                fragment.mainDataSet.setCircleRadius(0f);
                fragment.mainDataSet.setDrawCircles(false);
                fragment.mainDataSet.setDrawCircleHole(false);
                break;
        }

        final int circleColor = fragment.valueColor;
        fragment.mainDataSet.setCircleColor(circleColor);
        fragment.mainDataSet.setDrawValues(AppSettings.getShowChartValues());
        fragment.mainDataSet.setValueTextSize(15f);

        fragment.mainDataSet.setValueTextColor(fragment.valueColor);

        fragment.mainDataSet.setDrawFilled(true);
        fragment.mainDataSet.setFillColor(fragment.areaUnderLineColor);
        // Uses the same line-mode helper as ChartCallbacks.refreshOnlyLine2, so a full rebuild and
        // a restyle render the same line.
        fragment.mainDataSet.setMode(fragment.getLineMode(AppSettings.getChartOptionLineType()));
        fragment.mainDataSet.setValueFormatter(new DataTypeValueFormatter(fragment, dataType));
        fragment.mainDataSet.setHighlightEnabled(true);
        fragment.mainDataSet.setDrawHighlightIndicators(true);
        fragment.mainDataSet.setHighLightColor(fragment.valueColor);

        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(fragment.mainDataSet);
        // add the goal line
        if (showGoal && goalWeight > 0 && !values.isEmpty()) {
            final float leftTimestamp;
            final float rightTimestamp;
            // Values are sorted, so index 0 and the last index give the span of the whole series
            // for the two-point goal line.
            if (values.size() >= 2) {
                leftTimestamp = values.get(0).getX();
                rightTimestamp = values.get(values.size() - 1).getX();
            } else {
                // With one entry, the first and last x coincide, so a fixed width on each side of
                // the point is used instead.
                final float singleTimestamp = values.get(0).getX();
                // three days in milliseconds on each side
                leftTimestamp = singleTimestamp - 2.592E8F;
                rightTimestamp = singleTimestamp + 2.592E8F;
            }

            final ArrayList<Entry> goalValues = new ArrayList<>(2);
            goalValues.add(new Entry(leftTimestamp, goalWeight));
            goalValues.add(new Entry(rightTimestamp, goalWeight));
            final LineDataSet goalSet = new LineDataSet(goalValues, "");
            goalSet.setColor(fragment.getResources().getColor(com.valvino.survey.R.color.grey_800));
            goalSet.setLineWidth(1.2f);
            goalSet.setDrawValues(true);
            goalSet.setDrawFilled(false);
            goalSet.setDrawCircles(false);
            goalSet.setDrawHighlightIndicators(false);
            // Highlighting is off for the goal set, so taps on the chart can only select points of
            // the main data set.
            goalSet.setHighlightEnabled(false);
            final int goalColor = fragment.getResources().getColor(com.valvino.survey.R.color.grey_800);
            goalSet.setValueTextColor(goalColor);
            goalSet.setValueTextSize(13f);
            goalSet.setValueFormatter(new GoalValueFormatter(fragment));
            dataSets.add(goalSet);
        }
        final LineData data = new LineData(dataSets);

        fragment.chart.setData(data);
        final Description description = new Description();
        // The chart description shows the data type's display name in the value colour.
        description.setText(fragment.getString(dataType.getDisplayNameResId()));
        description.setTextSize(12f);
        description.setTextColor(fragment.valueColor);
        fragment.chart.setDescription(description);
        fragment.chart.invalidate();
    }
}
