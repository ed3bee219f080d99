/*
 * Populates the user-info form when a profile is delivered: name, photo or avatar, year of birth,
 * gender, height and unit card visibility. It also stores the profile on the activity, where other
 * handlers read it. The photo card is left alone when the user has already picked a photo, so a
 * late load cannot replace that choice.
 */
package app.ui.userinfo.photo;

import android.view.View;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.log.AppLogger;
import app.util.StringHelper;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public final class ProfileLoadedObserver implements Observer {
    public final UserInfoActivity activity;

    public ProfileLoadedObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Profile loadedProfile = (Profile) value;
        String tag = UserInfoActivity.TAG;
        AppLogger.logDebug(tag, StringHelper.newBuilderStr("onProfileLoaded() ").append(loadedProfile.toString()).toString());
        // Stored before the steps below, each of which reads activity.profile rather than the
        // local value.
        activity.profile = loadedProfile;
        activity.profileNameEt.setText(loadedProfile.getName());
        if (activity.photoSetWithPicker) {
            AppLogger.logDebug(tag, "onProfileLoaded() SKIP refreshPhotoCard because photoUriSetWithPicker");
        } else {
            AppLogger.logDebug(tag, "refreshPhotoCard() with profile data");
            // An avatar ordinal of -1 means no built-in avatar, so the stored photo URI is shown;
            // any other value indexes Constants.Avatar, e.g. 0 picks the first declared avatar.
            if (activity.profile.getAvatarOrdinal() != -1) {
                activity.refreshAvatarCard(Constants.Avatar.values()[activity.profile.getAvatarOrdinal()]);
            } else {
                activity.refreshPhotoCard(activity.profile.getPhotoUri(), activity.profile.isMale());
            }
        }
        Profile profile = activity.profile;
        if (profile != null) {
            activity.yearOfBirthEt.setText(String.valueOf(profile.getYearOfBirth()));
            // The age flag is set true after the stored year is shown in the field.
            activity.ageValid = true;
        }
        Profile genderProfile = activity.profile;
        if (genderProfile != null) {
            // Gender 0 puts the switch on the left; any other value puts it on the right.
            StickySwitch.Direction direction = genderProfile.getGender() == 0
                    ? StickySwitch.Direction.LEFT
                    : StickySwitch.Direction.RIGHT;
            activity.genderSwitch.setDirection(direction, false);
        }
        if (activity.profile != null) {
            // Unit 0 selects the metric maxima for the integer and fraction wheels, and any other
            // unit the imperial ones; the wheels are set up before the stored height is applied.
            activity.lengthWheelsView.init(AppSettings.getUnit(),
                    AppSettings.getUnit() == 0 ? Constants.HEIGHT_INT_MAX_METRIC : Constants.HEIGHT_INT_MAX_IMPERIAL,
                    AppSettings.getUnit() == 0 ? Constants.HEIGHT_FRACTION_MAX_METRIC : Constants.HEIGHT_FRACTION_MAX_IMPERIAL);
            // The static height text is hidden and the editable wheels shown in its place.
            activity.heightTv.setVisibility(View.GONE);
            activity.lengthWheelsView.setVisibility(View.VISIBLE);
            StringHelper.logConcatTwo("current height ", activity.profile.getHeightFormatted(), tag);
            activity.lengthWheelsView.setValue(AppSettings.getUnit(), activity.profile.getHeight());
        }
        // the unit can only be chosen while no profile exists yet
        if (activity.profile != null) {
            activity.unitCard.setVisibility(View.GONE);
        } else {
            activity.unitCard.setVisibility(View.VISIBLE);
        }
    }
}
