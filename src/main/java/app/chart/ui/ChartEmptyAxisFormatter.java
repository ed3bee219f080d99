/*
 * Hides axis labels by returning an empty string for every value it is asked to format.
 */
package app.chart.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartEmptyAxisFormatter extends ValueFormatter {

    public ChartEmptyAxisFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
