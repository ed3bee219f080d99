/*
 * Edits only the profile's start timestamp for weight change and leaves the goal weight alone.
 * onCreate binds the views and prepares the date format and a random quote. onResume observes the
 * current profile with an observer that is given this activity. The start date group opens a date
 * picker capped by the goal date or by the current time, and the picker's listener receives the
 * activity. Save writes startCalendar's time, or 0 when none is set, to the profile and persists
 * it; delete writes 0; save, delete and discard each close the screen.
 */
package com.valvino.bodydiary.view.menu.manageprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import app.core.Callback;
import app.core.DatePickerUtils;
import app.core.DialogUtils;
import app.core.Result2;
import app.ui.common.BaseBillingActivity;
import app.ui.profile.manage.WeightGoalOnlyStartDateListener;
import app.ui.profile.manage.WeightGoalOnlyStartDateProfileObserver;
import app.backup.viewmodel.ProfileViewModel;
import app.util.StringHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Random;

public class WeightGoalOnlyStartDateActivity extends BaseBillingActivity {


    public static final String TAG = WeightGoalOnlyStartDateActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.wg_start_date_cta)
    public CallToActionView<View> startDateCta;
    @BindView(R.id.delete_iv)
    public ImageView deleteIv;
    @BindView(R.id.quote_tv)
    public TextView quoteTv;

    public DateFormat dateFormat;
    /**
     * Null when no start date is chosen; saving then stores 0, which is the same value delete
     * writes.
     */
    public Calendar startCalendar;
    public Profile profile;
    public ProfileViewModel viewModel;

    @Override
    public int getBannerAdResId() {
        return R.string.banner_weight_goal_activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_weight_goal_only_start_date;
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An early return leaves viewModel null, and onDestroy checks for that.
        if (!checkAppInitialized()) {
            return;
        }
        // Binding must run before toolbar and quoteTv are used below.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        setSupportActionBar(this.toolbar);
        setTitle(R.string.start_date);

        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(this);

        this.quoteTv.setText(Constants.WW_QUOTES_SUCCESS[new Random().nextInt(Constants.WW_QUOTES_SUCCESS.length)]);
    }

    @OnClick({R.id.delete_iv})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onDeleteClicked() {
        // Only the start timestamp is reset; any weight goal stays on the profile.
        profile.setStartTimestampForWeightChange(0);
        viewModel.updateProfile(profile);
        finish();
    }

    @OnClick({R.id.discard_iv})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onDiscardClicked() {
        finish();
    }

    // ============================= Start/end date stuff =============================

    @OnClick({R.id.wg_start_date_group})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onStartDateClicked() {
        // With a goal set, the start date must be at least one day before the goal date
        long maxTimestamp = profile.hasWeightGoal() ? profile.getWeightGoalTimestamp() - 86400000L : System.currentTimeMillis();

        // With no stored start date the picker opens on today; the start date is set only once
        // a day is picked.
        Calendar pickerCalendar = startCalendar == null ? Calendar.getInstance() : startCalendar;

        // Without a goal, the upper bound is the current time, so a future start date cannot be
        // picked. With a goal at time T, the latest day that can be picked is T minus 86,400,000
        // ms.
        DialogUtils.showDialog(this, DatePickerUtils.createDatePicker(this, pickerCalendar, -1L, maxTimestamp,
                new WeightGoalOnlyStartDateListener(this)));
    }

    @OnClick({R.id.confirm_iv})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onSaveClicked() {
        long startTimestamp = startCalendar == null ? 0 : startCalendar.getTimeInMillis();

        // The timestamp is set before updateProfile so that the persisted profile carries the new
        // value.
        profile.setStartTimestampForWeightChange(startTimestamp);

        viewModel.updateProfile(profile);

        finish();
    }

    // =============================== Loaders ============================

    @Override
    public void onDestroy() {
        // Removes the observers that this activity registered as owner on the profile data before
        // it is destroyed.
        if (viewModel != null && viewModel.profile != null) {
            viewModel.profile.removeObservers(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The profile is observed only when one is set; each resume registers a new observer that
        // is given this activity.
        if (AppSettings.isProfileSet()) {
            int currentProfileId = AppSettings.getCurrentProfileId();
            StringHelper.logStrInt("loadProfile() ", currentProfileId, TAG);
            viewModel.observeProfile2(this, currentProfileId, new WeightGoalOnlyStartDateProfileObserver(this));
        }
    }

    /**
     * Uses the same formatting as the goal screen: the locale's medium date, or a double dash when
     * no start date is set.
     */
    public final void updateStartDateLabel3() {
        StringHelper.logStrAppend(StringHelper.newBuilderStr("updateStartDateLabel() "), startCalendar == null ? "calendarStart is null" : "", TAG);
        if (startCalendar == null) {
            startDateCta.textView.setText(R.string.double_dash);
        } else {
            String weightGoalStartDateStr = dateFormat.format(startCalendar.getTime());
            startDateCta.textView.setText(weightGoalStartDateStr);
        }
    }
}
