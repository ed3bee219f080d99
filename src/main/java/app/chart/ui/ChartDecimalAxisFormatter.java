/*
 * Formats numeric axis values to a set number of decimals through the shared unit formatter;
 * decimals is public and can change after construction.
 */
package app.chart.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.units.UnitFormat;

public class ChartDecimalAxisFormatter extends ValueFormatter {

    public int decimals;

    public ChartDecimalAxisFormatter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public String getFormattedValue(float value) {
        return UnitFormat.formatOptionalUnit(this.decimals, value, true);
    }
}
