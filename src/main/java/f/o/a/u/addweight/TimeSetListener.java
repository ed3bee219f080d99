/*
 * Copies the hour and minute chosen in a time dialog into the add-weight activity's calendar and
 * refreshes the date and time buttons; the date stays unchanged.
 */
package f.o.a.u.addweight;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.valvino.bodydiary.view.add.AddWeightActivity;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AddWeightActivity activity;

    public TimeSetListener(AddWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        final AddWeightActivity activity = this.activity;

        // HOUR_OF_DAY takes the 0-23 value the dialog reports, so 2 PM is set as 14.
        activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        activity.calendar.set(Calendar.MINUTE, minute);

        activity.refreshDateTimeButtons();
    }
}
