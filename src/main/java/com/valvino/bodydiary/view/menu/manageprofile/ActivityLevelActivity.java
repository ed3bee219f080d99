/*
 * Lets the user pick an activity level for one profile and saves it on that profile. onCreate
 * resolves the profile id and starts observing that profile through ProfileViewModel. Each profile
 * delivered fills the list with every level but the first, with the profile's current level
 * marked. A tap and a check change both lead to onActivityLevelSelected. That method writes the
 * level's ordinal onto the loaded profile, asks the view model to update it, and closes the
 * screen.
 */
package com.valvino.bodydiary.view.menu.manageprofile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;

import java.util.Arrays;

import app.about.list.IconItem;
import app.about.list.IconListAdapter;
import app.backup.viewmodel.ProfileViewModel;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.recycler.holder.SelectionCallback;

/**
 * Choice of a profile's activity level (the extra "EXTRA_SELECTED_PROFILE_ID", else the current
 * profile): the chosen level is saved on the profile and the screen closes.
 */
public class ActivityLevelActivity extends RightSlidingActivityBase implements SelectionCallback<IconItem> {

    public static final String TAG = ActivityLevelActivity.class.getSimpleName();

    public ProfileViewModel viewModel;
    public Profile profile;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the app isn't initialised, onCreate stops here, so
        // recyclerView and viewModel stay null.
        if (!checkAppInitialized()) {
            return;
        }
        recyclerView = findViewById(R.id.options_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Without the extra, the profile being edited is the current one.
        final int profileId = getIntent().getIntExtra("EXTRA_SELECTED_PROFILE_ID", AppSettings.getCurrentProfileId());
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Every change to the observed profile comes back through onProfileLoaded, which sets a
        // new adapter each time.
        viewModel.observeProfile2(this, profileId, this::onProfileLoaded);
    }

    public void onProfileLoaded(Profile profile) {
        // A null profile leaves the list empty and the profile field unset.
        if (profile == null) {
            return;
        }
        this.profile = profile;
        // NOT_SET is no choice
        final ActivityLevel[] levels = Arrays.copyOfRange(ActivityLevel.values(), 1, ActivityLevel.values().length);
        // With constants [NOT_SET, X, Y], the list shows X and Y. The adapter also gets the
        // profile's current level as its selection.
        recyclerView.setAdapter(new IconListAdapter(this, profile.getActivityLevelAsEnum(), levels));
    }

    @Override
    public void onItemClick2(IconItem item, int position) {
        // A tap and a check change end the same way, so either one saves and closes.
        onActivityLevelSelected((ActivityLevel) item);
    }

    @Override
    public void onItemCheckChanged(IconItem item, int position, boolean isChecked) {
        onActivityLevelSelected((ActivityLevel) item);
    }

    public void onActivityLevelSelected(ActivityLevel activityLevel) {
        AppLogger.logDebug(TAG, "onActivityLevelSelected() " + activityLevel);
        // If no profile has loaded yet, nothing is saved, but the screen still closes.
        if (profile != null) {
            // stored as an ordinal, like every reader of the profile expects
            profile.setActivityLevel(activityLevel.ordinal());
            viewModel.updateProfile(profile);
        }
        finish();
    }

    @Override
    public int getScreenTitleRes() {
        return R.string.activity_level;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_options_list;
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
