/*
 * Reacts to each profile emission. It stores the profile on MainActivity, and for a non-null
 * profile it records the id and posts the avatar load. It then subscribes the measurement list for
 * that id and starts listening for remote changes. It also sends analytics user properties, but
 * only once per install, guarded by a preference flag.
 */
package app.activity;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.MainActivity;

import app.log.AppLogger;
import app.backup.profile.RepositoryImpl;
import app.sync.FirestoreWebService;
import androidx.lifecycle.Observer;
import app.settings2.LegacyProfileImporter;
import app.analytics.FirebaseEvents;
import app.backup.viewmodel.MeasurementListViewModel;

public final class ProfileObserver implements Observer {
    public final MainActivity activity;

    public ProfileObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object value) {
        final MainActivity activity = this.activity;
        // The observer is raw, so the emitted value must be a Profile or null; any other type
        // fails this cast.
        final Profile dbProfile = (Profile) value;
        final String TAG = MainActivity.TAG;
        // The field is assigned even for null, so a cleared profile also clears activity.profile.
        activity.profile = dbProfile;
        if (dbProfile == null) {
            AppLogger.logAtLevel(3, TAG, "onProfileLoaded() profile is null");
        } else {
            activity.profileId = dbProfile.getId();
            AppLogger.logInfo(TAG, "onProfileLoaded() P" + activity.profileId);

            // load avatar
            activity.profileIv.post(new ProfileImageRunnable(activity, dbProfile));

            // load measurement list
            final int id = dbProfile.getId();
            AppLogger.logDebug(TAG, "loadMeasurements() profileId: " + id);
            final MeasurementListViewModel measurementViewModel = activity.measurementViewModel;
            final DateUtils.TimeOption timeOption = AppSettings.getTimeOptionAsEnum();
            // The measurements observer is created once and reused, so repeated profile emissions
            // pass the same instance to the view model.
            if (activity.measurementsListener == null) {
                activity.measurementsListener = new MeasurementsLoadedObserver(activity);
            }
            measurementViewModel.observeMeasurements2(activity, id, true, timeOption, TAG,
                    activity.measurementsListener);
            // This cast, and the cast of syncManager, require those concrete types. Remote
            // listening is started again on every non-null emission.
            final RepositoryImpl repository = (RepositoryImpl) activity.measurementViewModel.repository;
            ((FirestoreWebService) repository.syncManager).startListenToRemoteChanges(id, repository);

            // set our user properties once
            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.USER_PROPERTY_SET", false) &&
                    AppSettings.isProfileSet()) {
                // integer value
                FirebaseEvents.setUserPropertyInt(TAG, activity.analytics, "age_in_app",
                        LegacyProfileImporter.getAge());

                // string value
                String userGender;
                // A gender value of 0 maps to "man"; every other value maps to "woman".
                if (LegacyProfileImporter.getGender() == 0) {
                    userGender = "man";
                } else {
                    userGender = "woman";
                }
                FirebaseEvents.setUserProperty2(TAG, activity.analytics, "gender_in_app", userGender);

                // The weight-goal path is sent only when the profile has a weight goal; otherwise
                // that property stays unset.
                if (dbProfile.hasWeightGoal()) {
                    // string value
                    FirebaseEvents.setUserProperty2(TAG, activity.analytics, "weight_goal_path",
                            dbProfile.getWeightGoalPathEnum().name());
                }

                // integer value
                FirebaseEvents.setUserPropertyInt(TAG, activity.analytics, "tot_journals",
                        com.pixplicity.easyprefs.library.Prefs.getInt("com.valvino.bodydiary.TOT_MEASUREMENTS", 0));

                // The flag is written only after all properties are sent. If isProfileSet() was
                // false, the block is retried on the next emission.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("com.valvino.bodydiary.USER_PROPERTY_SET", true);
            }
        }
    }
}
