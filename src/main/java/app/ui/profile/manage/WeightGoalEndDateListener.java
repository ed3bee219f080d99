package app.ui.profile.manage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalActivity;

/**
 * Sets the picked day as the date by which the weight goal should be reached.
 */
public final class WeightGoalEndDateListener implements DatePickerDialog.OnDateSetListener {
    public final WeightGoalActivity activity;

    public WeightGoalEndDateListener(WeightGoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        WeightGoalActivity activity = this.activity;
        // The month is 0-based, as Calendar.set expects. The hour and minutes already in
        // endCalendar are kept.
        activity.endCalendar.set(year, month, day);
        // This uses the same dateFormat as WeightGoalProfileObserver, so both show the date alike.
        activity.endDateCta.textView.setText(activity.dateFormat.format(activity.endCalendar.getTime()));
    }
}
