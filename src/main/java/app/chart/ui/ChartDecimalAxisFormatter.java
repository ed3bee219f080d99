package app.chart.ui;

import app.units.UnitFormat;

/**
 * Axis labels as numbers with a fixed decimal count.
 */
public class ChartDecimalAxisFormatter extends f.h.b.a.e.d_2 {

    public int decimals;

    public ChartDecimalAxisFormatter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public String a(float value) {
        return UnitFormat.formatOptionalUnit(this.decimals, value, true);
    }
}
