package app.ui.profile.manage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalOnlyStartDateActivity;

import java.util.Calendar;

/**
 * Sets the picked day as the start date of the weight change.
 */
public final class WeightGoalOnlyStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final WeightGoalOnlyStartDateActivity activity;

    public WeightGoalOnlyStartDateListener(WeightGoalOnlyStartDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // the start calendar is created when the first day is picked
        if (activity.startCalendar == null) {
            activity.startCalendar = Calendar.getInstance();
        }
        activity.startCalendar.set(year, month, day);
        activity.updateStartDateLabel3();
    }
}
