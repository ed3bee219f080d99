/*
 * Takes the start date from a DatePickerDialog and stores it on the activity as fromCalendar and
 * fromTimestamp, then refreshes the start-date view.
 */
package app.chart.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valvino.bodydiary.view.tabs.chart.SelectPeriodActivity;

public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final SelectPeriodActivity activity;

    public StartDateSetListener(final SelectPeriodActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Sets the start of the period to the beginning of the picked day.
     */
    @Override
    public final void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        final SelectPeriodActivity activity = this.activity;
        // Midnight here, paired with 23:59:59 in EndDateSetListener, makes a period that starts
        // and ends on the same day cover that whole day.
        activity.fromCalendar.set(year, month, day, 0, 0, 0);
        activity.fromTimestamp = activity.fromCalendar.getTimeInMillis();
        activity.updateFromView();
    }
}
