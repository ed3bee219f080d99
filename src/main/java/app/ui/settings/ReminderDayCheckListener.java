/*
 * Writes a day checkbox's state into the reminder screen's selectedDays array at an index fixed
 * when the listener was created. Each checkbox therefore needs its own listener instance.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import com.valvino.bodydiary.view.menu.settings.ReminderActivity;

public final class ReminderDayCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ReminderActivity activity;

    /**
     * Must be a valid index into selectedDays, or the write throws.
     */
    public final int dayIndex;

    public ReminderDayCheckListener(ReminderActivity reminderActivity, int dayIndex) {
        this.activity = reminderActivity;
        this.dayIndex = dayIndex;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.selectedDays[this.dayIndex] = isChecked;
    }
}
