/*
 * Finishes profile creation once the store returns the new profile id, with -1 meaning creation
 * failed. On success it may make the new profile current, resets the restore flow and, if the
 * activity asked for a starting weight, stores a first measurement. Both success paths end in the
 * activity's completeSaving2, either directly or through NewMeasurementSavedCallback after the
 * measurement is saved.
 */
package app.ui.userinfo.photo;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.backup.viewmodel.MeasurementViewModel;
import app.core.Callback;
import app.log.AppLogger;
import app.restore.RestoreFlow;

import java.util.Calendar;

public final class ProfileCreatedCallback implements Callback {
    public final UserInfoActivity activity;
    public final int initialWeightUnit;
    public final int initialWeightValue;

    public ProfileCreatedCallback(UserInfoActivity activity, int initialWeightValue, int initialWeightUnit) {
        this.activity = activity;
        this.initialWeightValue = initialWeightValue;
        this.initialWeightUnit = initialWeightUnit;
    }

    @Override
    public final void onComplete(Object value) {
        Integer profileId = (Integer) value;
        // On failure the saving flag is cleared, so another save can start.
        if (profileId.intValue() == -1) {
            activity.showToastWithResId(R.string.error_cannot_create_profile);
            activity.savingInProgress.set(false);
        } else {
            String tag = UserInfoActivity.TAG;
            AppLogger.logDebug(tag, "createNewProfile() DONE, id: " + profileId);
            activity.showToastWithResId(R.string.profile_created);
            // Only when no profile is set yet does the new one become current; an existing
            // selection is kept.
            if (!AppSettings.isProfileSet()) {
                AppSettings.setCurrentProfileId(profileId);
            }
            RestoreFlow.getInstance().reset(activity);
            if (activity.askWeightOnStart) {
                // first measurement of the new profile, built from the weight input
                Measurement measurement = new Measurement();
                measurement.setNote(activity.getString(R.string.welcome_to_your_body_diary));
                measurement.setTimestamp(Calendar.getInstance().getTimeInMillis());
                // The weight comes from the wheel selection and is recorded in the unit currently
                // set in AppSettings.
                Double selectedValue = activity.weightWheelsView.getSelectedValue();
                AppLogger.logDebug(tag, "createMeasurementFromInput() Value: " + selectedValue);
                measurement.setWeight(AppSettings.getUnit(), selectedValue);
                // BMI and fat percentage start at zero and are marked as not custom values.
                measurement.setBmi(0.0);
                measurement.setCustomBmi(false);
                measurement.setFatPerc(0.0);
                measurement.setCustomFatPerc(false);
                AppLogger.logDebug(tag, "createNewProfile() " + measurement);
                MeasurementViewModel viewModel = activity.weightViewModel;
                int id = profileId;
                // The initial weight value and unit given to this callback are passed along
                // unchanged.
                NewMeasurementSavedCallback callback =
                        new NewMeasurementSavedCallback(activity, initialWeightValue, initialWeightUnit);
                // The repository is cast to RepositoryImpl, so the view model must hold that
                // implementation for the add to run.
                SyncListener repository = viewModel.repository;
                Measurement[] measurements = {measurement};
                ((RepositoryImpl) repository).addMeasurements(id, measurements, callback);
            } else {
                // Without a starting weight, saving completes immediately.
                activity.completeSaving2();
            }
        }
    }
}
