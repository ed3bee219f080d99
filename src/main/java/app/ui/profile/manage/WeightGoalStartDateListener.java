package app.ui.profile.manage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalActivity;

import java.util.Calendar;

/**
 * Sets the picked day as the start of the weight goal.
 */
public final class WeightGoalStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final WeightGoalActivity activity;

    public WeightGoalStartDateListener(WeightGoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // the start calendar is created when the first day is picked
        if (activity.startCalendar == null) {
            activity.startCalendar = Calendar.getInstance();
        }
        activity.startCalendar.set(year, month, day);
        activity.updateStartDateLabel2();
    }
}
