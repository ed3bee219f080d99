/*
 * Copies each observed profile onto the activity, rebuilds startCalendar from its stored start
 * timestamp, then sets the delete icon and refreshes the label.
 */
package app.ui.profile.manage;

import android.view.View;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.manageprofile.WeightGoalOnlyStartDateActivity;

import java.util.Calendar;

/**
 * Shows the loaded profile's start date; with none stored, the label shows a double dash and
 * there is nothing to delete.
 */
public final class WeightGoalOnlyStartDateProfileObserver implements Observer<Profile> {
    public final WeightGoalOnlyStartDateActivity activity;

    public WeightGoalOnlyStartDateProfileObserver(WeightGoalOnlyStartDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Profile profile) {
        WeightGoalOnlyStartDateActivity activity = this.activity;
        activity.profile = profile;
        long startTimestamp = profile.getStartTimestampForWeightChange();
        // Only a positive timestamp counts as set; 0 or below clears startCalendar and hides
        // deleteIv, so no calendar from an earlier profile survives.
        if (startTimestamp > 0) {
            activity.startCalendar = Calendar.getInstance();
            activity.startCalendar.setTimeInMillis(startTimestamp);
        } else {
            activity.startCalendar = null;
        }
        activity.deleteIv.setVisibility(startTimestamp > 0 ? View.VISIBLE : View.GONE);
        // Called last, once startCalendar and deleteIv are settled for this profile.
        activity.updateStartDateLabel3();
    }
}
