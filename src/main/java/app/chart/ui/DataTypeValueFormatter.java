/*
 * Formats chart point labels according to the data type's ordinal. Ordinal 0 is formatted in the
 * fragment's unit through UnitFormat, ordinal 2 gets one decimal and a percent sign, and all
 * others get one decimal.
 */
package app.chart.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

import app.units.UnitFormat;

import java.util.Locale;

public class DataTypeValueFormatter extends ValueFormatter {
    public final ChartTabFragment fragment;
    public final DataTypeV2 dataType;

    public DataTypeValueFormatter(final ChartTabFragment fragment, final DataTypeV2 dataType) {
        super();
        this.fragment = fragment;

        this.dataType = dataType;
    }

    @Override
    public String getFormattedValue(final float value) {
        final int ordinal = dataType.ordinal();
        // Locale.UK fixes '.' as the decimal separator, so 12.34 prints as "12.3" or "12.3%"
        // whatever the device locale.
        return ordinal != 0
                ? ordinal != 2 ? String.format(Locale.UK, "%.1f", value)
                : String.format(Locale.UK, "%.1f%%", value)
                : UnitFormat.formatOptionalUnit(fragment.unit, value, false);
    }
}
