package app.chart.ui;

import com.github.mikephil.charting.data.Entry;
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

/**
 * Callback run once the repository has loaded chart data; rebuilds the line chart, axes and
 * optional goal line from the loaded measurements.
 */
public final class ChartDataUpdater implements Callback {

    public final ChartTabFragment fragment;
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
        // The load is asynchronous, so the fragment may have been detached before this runs;
        // touching views then would fail.
        if (!fragment.isActive()) {
            // Fragment is no longer active
            return;
        }
        // Measurements are read in ascending time order: index 0 is used as the range start and
        // the last entry as the range end.
        final List<Measurement> measurements = ((RepositoryImpl) fragment.viewModel.repository).chartData.measurements;
        AppLogger.logDebug(ChartTabFragment.TAG, "setData() countBeforeFocus: " + countBeforeFocus
                + ", countAfterFocus: " + measurements.size());

        // update the 'from' and 'to' dates
        if (measurements.size() > 0) {
            final Measurement from = measurements.get(0);
            final Measurement to = (Measurement) StringHelper.getFromEnd(measurements, 1);
            fragment.setRange(from, to);
            fragment.measurementsCountText = fragment.getResources().getQuantityString(R.plurals.measurementsQuantity,
                    measurements.size(), measurements.size());
            fragment.updateLabels();
        } else {
            fragment.setRange(null, null);
            fragment.stateView.setVisible(false);
            // Set null data to clear any previous chart state
            fragment.chart.setData(null);
            // The "change time option or data type" hint only shows when the fragment still holds
            // measurements, meaning the current filter excluded them rather than none existing.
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
        final float goalWeight = profile == null ? 0 : (float) profile.getWeightGoal();
        final boolean showGoal = AppSettings.getChartOptionShowGoal();
        final DataTypeV2 dataType = AppSettings.getChartOptionDataType();
        double maxY = ((RepositoryImpl) fragment.viewModel.repository).chartData.max;
        double minY = ((RepositoryImpl) fragment.viewModel.repository).chartData.min;

        // The goal weight is pulled into the Y range only when it will be drawn, so the goal line
        // is never clipped off-screen.
        if (dataType == DataTypeV2.WEIGHT && showGoal && goalWeight > 0) {
            if (maxY < goalWeight) {
                maxY = goalWeight;
            }
            if (minY > goalWeight) {
                minY = goalWeight;
            }
        }

        // Two percent padding on each side, then floor the minimum. Example: min 70, max 80 gives
        // minY floor(68.6)=68 and maxY 81.6.
        maxY += maxY * 0.02D;
        minY -= minY * 0.02D;
        minY = Math.floor(minY); // round to integer
        // A negative minimum from floor or negative data is clamped so the axis never starts below
        // zero.
        if (minY < 0) {
            minY = 0D;
        }
        AppLogger.logDebug(ChartTabFragment.TAG,
                "doSetData() - minY: " + minY + ", maxY: " + maxY + ", showGoal: " + showGoal + ", goal " + goalWeight
                        + ", dataType: " + dataType);
        final f.h.b.a.c.j_2 axisLeft = fragment.chart.getAxisLeft();
        axisLeft.a = AppSettings.isChartOptionShowY();
        axisLeft.B = true;
        axisLeft.C = (float) maxY;
        // The range is recomputed after each bound is set so it stays consistent whichever bound
        // is read first.
        axisLeft.E = Math.abs(axisLeft.C - axisLeft.D);
        axisLeft.A = true;
        axisLeft.D = (float) minY;
        axisLeft.E = Math.abs(axisLeft.C - axisLeft.D);
        fragment.updateYAxisRange();

        // X values are offsets from the newest measurement, so they are zero or negative and stay
        // small enough for float precision.
        final Measurement lastMeasurement = measurements.get(measurements.size() - 1);
        final long baseTime = lastMeasurement.getTimestamp();

        final boolean evenlySpread = AppSettings.isChartOptionEvenlySpread();
        if (fragment.axisFormatter == null) {
            fragment.axisFormatter = new ChartDateAxisFormatter();
        }
        fragment.axisFormatter.baseTimestamp = baseTime;

        final f.h.b.a.c.i_2 xAxis = fragment.chart.getXAxis();
        // evenlySpread affects only the x axis
        xAxis.a = AppSettings.isChartOptionShowX();
        if (AppSettings.isChartOptionShowX() && !evenlySpread) {
            if (fragment.dateAxisFormatter == null) {
                fragment.dateAxisFormatter = new ChartDateAxisFormatter();
            }
            fragment.dateAxisFormatter.baseTimestamp = baseTime;
            xAxis.f(fragment.dateAxisFormatter);
        } else {
            xAxis.f(new ChartEmptyAxisFormatter());
        }
        final ArrayList<Entry> values = new ArrayList<>(measurements.size());
        AppLogger.logDebug(ChartTabFragment.TAG, "doSetData() dataType:  " + dataType.name());

        // Iterates newest to oldest; with evenly spread on, the newest gets x=0 and older ones 1,
        // 2, ..., so the list is sorted afterwards to restore ascending x order.
        for (int i = 0; i < selected; i++) {
            final int position = selected - 1 - i;
            final Measurement rowItem = measurements.get(position);
            final long diff = rowItem.getTimestamp() - baseTime;
            final long xAxisValue = evenlySpread ? i : diff;
            values.add(new Entry(xAxisValue, (float) rowItem.getValue(dataType), rowItem));
        }
        Collections.sort(values, new f.h.b.a.j.a_2());
        // create the data set
        fragment.mainDataSet = new f.h.b.a.d.g_2(values, "");

        fragment.mainDataSet.Y(fragment.accentColor);
        fragment.mainDataSet.b0(3f);

        // Compares circle type by ordinal, so reordering that enum changes which style each option
        // gets.
        switch (AppSettings.getChartOptionCircleType().ordinal()) {
            case 2:
                fragment.mainDataSet.c0(3.5f);
                fragment.mainDataSet.I = true;
                fragment.mainDataSet.J = true;
                break;
            case 1:
                fragment.mainDataSet.c0(3.5f);
                fragment.mainDataSet.I = true;
                fragment.mainDataSet.J = false;
                break;
            default:
                fragment.mainDataSet.c0(0f);
                fragment.mainDataSet.I = false;
                fragment.mainDataSet.J = false;
                break;
        }

        final int circleColor = fragment.accentColor;
        if (fragment.mainDataSet.C == null) {
            fragment.mainDataSet.C = new ArrayList<>();
        }
        fragment.mainDataSet.C.clear();
        fragment.mainDataSet.C.add(circleColor);
        fragment.mainDataSet.j = AppSettings.getShowChartValues();
        fragment.mainDataSet.m = f.h.b.a.j.g_2.d(15f);

        fragment.mainDataSet.b.clear();
        fragment.mainDataSet.b.add(fragment.accentColor);

        fragment.mainDataSet.A = true;
        fragment.mainDataSet.x = fragment.labelSize;
        fragment.mainDataSet.B = fragment.getLineMode(AppSettings.getChartOptionLineType());
        fragment.mainDataSet.u(new DataTypeValueFormatter(fragment, dataType));
        fragment.mainDataSet.e = true;
        fragment.mainDataSet.u = true;
        fragment.mainDataSet.v = true;
        fragment.mainDataSet.t = fragment.accentColor;

        final ArrayList<f.h.b.a.g.b.e_2> dataSets = new ArrayList<>();
        dataSets.add(fragment.mainDataSet);
        // add the goal line
        if (showGoal && goalWeight > 0 && !values.isEmpty()) {
            final float leftTimestamp;
            final float rightTimestamp;
            if (values.size() >= 2) {
                leftTimestamp = values.get(0).b();
                rightTimestamp = values.get(values.size() - 1).b();
            } else {
                final float singleTimestamp = values.get(0).b();
                // three days in milliseconds on each side
                leftTimestamp = singleTimestamp - 2.592E8F;
                rightTimestamp = singleTimestamp + 2.592E8F;
            }

            final ArrayList<Entry> goalValues = new ArrayList<>(2);
            goalValues.add(new Entry(leftTimestamp, goalWeight));
            goalValues.add(new Entry(rightTimestamp, goalWeight));
            final f.h.b.a.d.g_2 goalSet = new f.h.b.a.d.g_2(goalValues, "");
            goalSet.Y(fragment.getResources().getColor(com.valvino.survey.R.color.grey_800));
            goalSet.b0(1.2f);
            goalSet.j = true;
            goalSet.A = false;
            goalSet.I = false;
            goalSet.u = false;
            goalSet.v = false;
            goalSet.e = false;
            final int goalColor = fragment.getResources().getColor(com.valvino.survey.R.color.grey_800);
            goalSet.b.clear();
            goalSet.b.add(goalColor);
            goalSet.m = f.h.b.a.j.g_2.d(13f);
            goalSet.u(new GoalValueFormatter(fragment));
            dataSets.add(goalSet);
        }
        final f.h.b.a.d.f_2 data = new f.h.b.a.d.f_2(dataSets);

        fragment.chart.setData(data);
        final f.h.b.a.c.c_2 description = new f.h.b.a.c.c_2();
        description.f_3 = fragment.getString(dataType.getDisplayNameResId());
        description.a(12f);
        description.e = fragment.accentColor;
        fragment.chart.setDescription(description);
        fragment.chart.invalidate();
    }
}
