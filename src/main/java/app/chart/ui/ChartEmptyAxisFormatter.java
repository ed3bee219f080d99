package app.chart.ui;

/**
 * Axis formatter that hides labels by returning an empty string for every value.
 */
public class ChartEmptyAxisFormatter extends f.h.b.a.e.d_2 {

    public ChartEmptyAxisFormatter() {
    }

    @Override
    public String a(float value) {
        return "";
    }
}
