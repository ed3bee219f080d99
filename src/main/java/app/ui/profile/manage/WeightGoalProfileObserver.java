package app.ui.profile.manage;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalActivity;

import app.ui.widget.group.ToggleGroupHelper;

import java.util.Calendar;

/**
 * Fills the goal form from the loaded profile: its goal path, weight and dates, or, with no goal
 * yet, its path and an end date one month from now. It also takes the path the user toggles.
 */
public final class WeightGoalProfileObserver implements Observer<Profile>, ToggleGroupHelper.SelectionListener<Constants.WeightGoal> {
    public final WeightGoalActivity activity;

    public WeightGoalProfileObserver(WeightGoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Profile profile) {
        WeightGoalActivity activity = this.activity;
        activity.profile = profile;
        // The goal path must not be null: its ordinal picks the toggle that starts checked.
        activity.weightGoal = profile.getWeightGoalPathEnum();
        // the toggles follow the order of Constants.WeightGoal
        new ToggleGroupHelper<>(new CompoundButton[]{activity.maintenanceToggle, activity.bulkingToggle,
                activity.weightLossToggle}, Constants.WeightGoal.values(), activity.weightGoal.ordinal(), this);

        // Without a goal the date defaults to a month ahead. Calendar clamps the day, so 31
        // January gives the last day of February.
        activity.endCalendar = Calendar.getInstance();
        if (profile.hasWeightGoal()) {
            activity.endCalendar.setTimeInMillis(profile.getWeightGoalTimestamp());
            activity.weightGoalWheelsView.setValue(activity.unit, profile.getWeightGoal());
        } else {
            activity.endCalendar.add(Calendar.MONTH, 1);
        }
        activity.endDateCta.textView.setText(activity.dateFormat.format(activity.endCalendar.getTime()));

        // Unlike the start-only screen, a missing start date leaves startCalendar as it was rather
        // than setting it to null.
        if (profile.getStartTimestampForWeightChange() > 0) {
            activity.startCalendar = Calendar.getInstance();
            activity.startCalendar.setTimeInMillis(profile.getStartTimestampForWeightChange());
        }
        activity.updateStartDateLabel2();
        // The delete icon follows the goal, not the start date.
        activity.deleteIv.setVisibility(profile.hasWeightGoal() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onSelected(Constants.WeightGoal weightGoal) {
        // This only remembers the choice; nothing is saved here.
        activity.weightGoal = weightGoal;
    }
}
