/*
 * Turns chart axis values into short dates in locale order, reusing one Date, buffer and field
 * position so each label needs no new objects.
 */
package app.chart.ui;

import android.text.format.DateFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChartDateAxisFormatter extends ValueFormatter {

    // added to each axis value, which is relative to this timestamp
    public long baseTimestamp;

    /**
     * The skeleton "d M yy" lets the platform choose the locale's order and separators for day,
     * month and two-digit year.
     */
    public java.text.DateFormat dateFormatter =
            new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "d M yy"), Locale.getDefault());
    public final StringBuffer buffer = new StringBuffer();
    public final FieldPosition fieldPosition = new FieldPosition(0);
    public final Date date = new Date();

    public ChartDateAxisFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        // Example: base 1,000,000 plus value 86,400,000 gives 87,400,000 ms.
        long adjustedTimestamp = this.baseTimestamp + (long) value;
        date.setTime(adjustedTimestamp);
        // format appends to the buffer, so it must be emptied first or labels would pile up.
        buffer.delete(0, buffer.length());
        return dateFormatter.format(date, buffer, fieldPosition).toString();
    }
}
