/*
 * Reacts to each profile update by reading the stored activity level into the activity and
 * recomputing the results it shows.
 */
package app.ui.animation;

import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.tabs.tools.calories.TdeeActivity;

import androidx.lifecycle.Observer;

public final class TdeeProfileObserver implements Observer<Profile> {
    public final TdeeActivity activity;

    public TdeeProfileObserver(TdeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Profile profile) {
        final TdeeActivity activity = this.activity;
        // A null profile is ignored, so the previous activity level and results stay on screen.
        if ((profile) != null) {
            activity.activityLevel = ActivityLevel.fromIndex(profile.getActivityLevel());
            activity.updateResults();
        }
    }
}
