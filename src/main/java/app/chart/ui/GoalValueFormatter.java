/*
 * Labels the goal line's values with a "goal:" text followed by the value in the fragment's unit.
 */
package app.chart.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

import app.util.StringHelper;
import app.units.UnitFormat;

public class GoalValueFormatter extends ValueFormatter {
    public final ChartTabFragment fragment;

    public GoalValueFormatter(final ChartTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(final float value) {
        // The leading spaces belong to the label string and shift the visible text to the right of
        // where the chart places the label.
        return StringHelper.newBuilderStr("                                goal: ").append(UnitFormat.formatOptionalUnit(fragment.unit, value, true)).toString();
    }
}
