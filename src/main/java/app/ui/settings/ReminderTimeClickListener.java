/*
 * When clicked, opens a 24-hour time picker preset to the stored reminder time, unless one is
 * already showing. The dialog is kept on the reminder activity so later clicks can see it, and the
 * chosen time goes to ReminderTimeSetListener.
 */
package app.ui.settings;

import android.app.TimePickerDialog;
import android.view.View;

import com.valvino.bodydiary.view.menu.settings.ReminderActivity;

public final class ReminderTimeClickListener implements View.OnClickListener {

    public final ReminderActivity activity;

    public ReminderTimeClickListener(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override
    public final void onClick(View view) {
        ReminderActivity reminderActivity = this.activity;
        TimePickerDialog timePickerDialog = reminderActivity.timePickerDialog;
        // A new dialog is built both when none exists and when the last one was dismissed, so a
        // double tap shows only one picker.
        if (timePickerDialog == null || !timePickerDialog.isShowing()) {
            int[] reminderTime = reminderActivity.getReminderTime();
            // Hours are expected at index 0 and minutes at index 1, e.g. {7, 30} presets 07:30.
            int hours = reminderTime[0];
            int minutes = reminderTime[1];
            reminderActivity.timePickerDialog =
                    new TimePickerDialog(reminderActivity, new ReminderTimeSetListener(reminderActivity), hours, minutes, true);
            reminderActivity.timePickerDialog.show();
        }
    }
}
