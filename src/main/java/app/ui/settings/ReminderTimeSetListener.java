/*
 * Shows the time picked in the dialog on the reminder screen's time field, formatted by DateUtils.
 * It only updates the label and stores nothing itself.
 */
package app.ui.settings;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.menu.settings.ReminderActivity;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ReminderActivity activity;

    public ReminderTimeSetListener(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // hourOfDay is in 0 to 23 because the picker opens in 24-hour mode.
        this.activity.reminderTimeCta.textView.setText(DateUtils.formatTime(hourOfDay, minute));
    }
}
