/*
 * Copies the date picked in a date dialog into the add-weight activity's calendar and refreshes
 * the date and time buttons; the time-of-day fields keep their values.
 */
package f.o.a.u.addweight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valvino.bodydiary.view.add.AddWeightActivity;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddWeightActivity activity;

    public DateSetListener(AddWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        final AddWeightActivity activity = this.activity;

        activity.calendar.set(Calendar.YEAR, year);
        // DatePicker reports a zero-based month, the same as Calendar.MONTH, so the value is set
        // without adjustment.
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, day);

        activity.refreshDateTimeButtons();
    }
}
