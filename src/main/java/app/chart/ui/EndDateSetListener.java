/*
 * Takes the end date from a DatePickerDialog and stores it on the activity as toCalendar and
 * toTimestamp, then refreshes the end-date view.
 */
package app.chart.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valvino.bodydiary.view.tabs.chart.SelectPeriodActivity;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final SelectPeriodActivity activity;

    public EndDateSetListener(final SelectPeriodActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Sets the end of the period to the last second of the picked day.
     */
    @Override
    public final void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        final SelectPeriodActivity activity = this.activity;
        // DatePickerDialog and Calendar both count months from zero, so month passes through
        // unchanged.
        activity.toCalendar.set(year, month, day, 23, 59, 59);
        activity.toTimestamp = activity.toCalendar.getTimeInMillis();
        // The timestamp is stored before the view update, so the view reads the new value.
        activity.updateToView();
    }
}
