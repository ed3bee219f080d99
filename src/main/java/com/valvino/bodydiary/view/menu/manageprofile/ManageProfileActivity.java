/*
 * Management screen for one profile whose id comes from the intent. onCreate wires four buttons to
 * onClick and hides the two goal buttons unless this profile is the current one. It then observes
 * the profile through ProfileViewModel with the activity itself as observer, so onChanged shows
 * the name and avatar or closes the screen. The delete button opens a confirmation dialog whose
 * answer returns through onComplete, which hands a confirmed delete to the repository and closes
 * the screen.
 */
package com.valvino.bodydiary.view.menu.manageprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.backup.profile.RepositoryImpl;
import app.backup.viewmodel.ProfileViewModel;
import app.core.Callback;
import app.core.Result2;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.settings.ProfileDeleteListener;
import app.support.AvatarLoader;

/**
 * Manages one profile, given by the extra "EXTRA_SELECTED_PROFILE_ID": edit its data, set its
 * weight goal or only its start date, or delete it. The goal screens work on the current profile,
 * so they are offered only when this profile is the current one.
 */
public class ManageProfileActivity extends RightSlidingActivityBase implements View.OnClickListener,
        Observer<Profile>, Callback<Boolean> {

    public static final String TAG = ManageProfileActivity.class.getSimpleName();

    public int profileId;
    public Profile profile;
    public ProfileViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkAppInitialized()) {
            return;
        }
        // The id is -1 when the extra is missing; that id is then compared with the current
        // profile and observed as given.
        profileId = getIntent().getIntExtra("EXTRA_SELECTED_PROFILE_ID", -1);
        AppLogger.logDebug(TAG, "onCreate() profileId: " + profileId);

        findViewById(R.id.manage_profile_edit_btn).setOnClickListener(this);
        findViewById(R.id.manage_profile_weight_goal_btn).setOnClickListener(this);
        findViewById(R.id.manage_profile_start_date_btn).setOnClickListener(this);
        findViewById(R.id.manage_profile_delete_btn).setOnClickListener(this);
        // Only the current profile gets the goal buttons, because the goal screens are started
        // without a profile id.
        boolean current = profileId == AppSettings.getCurrentProfileId();
        findViewById(R.id.manage_profile_weight_goal_btn).setVisibility(current ? View.VISIBLE : View.GONE);
        findViewById(R.id.manage_profile_start_date_btn).setVisibility(current ? View.VISIBLE : View.GONE);

        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Passing this makes onChanged the observer, tied to this activity's lifecycle.
        viewModel.observeProfile2(this, profileId, this);
    }

    @Override
    public void onChanged(Profile profile) {
        // the row is gone once the profile has been deleted
        if (profile == null) {
            finish();
            return;
        }
        // The field keeps the latest profile, and the name and avatar are refreshed on every
        // change.
        this.profile = profile;
        ((TextView) findViewById(R.id.manage_profile_name_tv)).setText(profile.getName());
        AvatarLoader.loadAvatar(profile, (ImageView) findViewById(R.id.manage_profile_iv));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.manage_profile_edit_btn) {
            // Only the edit screen is told which profile to open; the two goal screens get no id.
            startActivity(new Intent(this, UserInfoActivity.class).putExtra("EXTRA_SELECTED_PROFILE_ID", profileId));
        } else if (id == R.id.manage_profile_weight_goal_btn) {
            startActivity(new Intent(this, WeightGoalActivity.class));
        } else if (id == R.id.manage_profile_start_date_btn) {
            startActivity(new Intent(this, WeightGoalOnlyStartDateActivity.class));
        } else if (id == R.id.manage_profile_delete_btn) {
            // The activity is the dialog's callback, so the user's answer arrives in onComplete.
            AppDialog dialog = createDialogWithCallback(3, 0, R.string.are_you_sure,
                    R.string.dialog_delete_profile_message, R.string.yes_continue, R.string.cancel, this);
            showCustomDialog(dialog);
        }
    }

    /**
     * Answer of the delete dialog: the profile, its measurements, pending tasks and photos are
     * deleted, and another profile becomes the current one.
     */
    @Override
    public void onComplete(Boolean confirmed) {
        // A null or false answer leaves the profile untouched.
        if (confirmed != null && confirmed) {
            AppLogger.logInfo(TAG, "delete profile " + profileId);
            RepositoryImpl.instance.deleteProfile(profileId, new ProfileDeleteListener(profileId));
            // The screen closes without waiting for the deletion; ProfileDeleteListener receives
            // its outcome.
            finish();
        }
    }

    @Override
    public int getScreenTitleRes() {
        return R.string.manage_profile;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manage_profile;
    }

    @Override
    public int getBannerAdResId() {
        return 0;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }
}
