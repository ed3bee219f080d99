/*
 * Lets the user set, change or delete a weight goal for the current profile: a target weight
 * picked on wheels, an end date and an optional start date. onCreate binds the views, reads the
 * weight unit from preferences and sets up the wheels. onResume reads the unit again and starts
 * observing the current profile through ProfileViewModel, with an observer that is given this
 * activity. The date click handlers open pickers whose listeners also receive the activity.
 * onSaveClicked reads the public startCalendar, endCalendar, profile and weightGoal fields,
 * converts the weight into all three units, stores the goal on the profile and in preferences, and
 * closes the screen.
 */
package com.valvino.bodydiary.view.menu.manageprofile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvevel.commonutils.widget.RotatingArrowsFab;
import com.dalvevel.commonutils.widget.wheelpicker.WeightWheelsView;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.base.TipType;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import app.core.Callback;
import app.core.DatePickerUtils;
import app.core.DialogUtils;
import app.core.FabBouncer;
import app.core.Result2;
import app.log.AppLogger;
import app.analytics.FirebaseEvents;
import app.ui.common.BaseBillingActivity;
import app.ui.profile.manage.WeightGoalEndDateListener;
import app.ui.profile.manage.WeightGoalProfileObserver;
import app.ui.profile.manage.WeightGoalStartDateListener;
import app.ui.profile.manage.WeightLossWarningCallback;
import app.backup.viewmodel.ProfileViewModel;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * This Activity show the weight goal form where the user can provide the target weight, the start and end dates of his goal.
 */
public class WeightGoalActivity extends BaseBillingActivity {


    public static final String TAG = WeightGoalActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.weight_goal_wheels_view)
    public WeightWheelsView weightGoalWheelsView;
    @BindView(R.id.wg_start_date_cta)
    public CallToActionView<Void> startDateCta;
    @BindView(R.id.wg_end_date_cta)
    public CallToActionView<Void> endDateCta;
    @BindView(R.id.delete_iv)
    public ImageView deleteIv;
    @BindView(R.id.bulking_toggle)
    public ToggleButton bulkingToggle;
    @BindView(R.id.maintenance_toggle)
    public ToggleButton maintenanceToggle;
    @BindView(R.id.weight_loss_toggle)
    public ToggleButton weightLossToggle;
    @BindView(R.id.quote_tv)
    public TextView quoteTv;

    @BindString(R.string.just_continue)
    public String continueStr;

    public DateFormat dateFormat;
    /**
     * Weight unit from preferences: 0 is kilograms, 1 pounds and 2 stones, matching the cases in
     * onSaveClicked. It stays -1 until onCreate reads it, and onResume reads it again each time
     * the screen returns.
     */
    public int unit = -1;
    public Constants.WeightGoal weightGoal;
    /**
     * Null means no start date was chosen; onSaveClicked then stores 0 as the start timestamp, and
     * updateStartDateLabel2 shows a double dash.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    public Profile profile;
    public ProfileViewModel viewModel;


    @Override
    public int getBannerAdResId() {
        return R.string.banner_weight_goal_activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_weight_goal;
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
        // When the app is not initialized the method returns before binding, so the bound fields
        // and viewModel stay null; onDestroy checks viewModel for this case.
        if (!checkAppInitialized()) {
            return;
        }
        // Fills the @BindView fields and attaches the click handlers; it must run before the
        // toolbar, wheels and quote lines below, which use those fields.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        setSupportActionBar(this.toolbar);
        setTitle(R.string.weight_goal);

        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(this);

        unit = Prefs.getInt("com.valvino.bodydiary.UNIT", 0);
        boolean is3Decimals = AppSettings.getDecimalsWeight() == 2;
        int week = 320;
        int month = 705;
        int year = 50;
        // onSaveClicked reads the wheel value as being in the same unit that is passed here.
        weightGoalWheelsView.init(unit, is3Decimals, week, month, year);

        new FabBouncer((RotatingArrowsFab) findViewById(R.id.rotating_arrow_fab), (ScrollView) findViewById(R.id.scroll_view));

        // Picks a quote at a random index from 0 to the array length minus one.
        this.quoteTv.setText(Constants.WW_QUOTES_SUCCESS[new Random().nextInt(Constants.WW_QUOTES_SUCCESS.length)]);

        // The reminder dialog appears on each creation until the setting reports the warning as
        // seen.
        if (!AppSettings.isWeightLossWarningSeen()) {
            showCustomDialog(createMessageDialog(R.string.remember,
                    R.string.weight_loss_warning_message, WeightLossWarningCallback.INSTANCE));
        }
    }

    @OnClick({R.id.wg_end_date_group})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onEndDateClicked() {
        // The end date must be at least one day in the future
        long minTimestamp = System.currentTimeMillis() + 86400000L;
        // Only a lower bound is set here; because the minimum is one day (86,400,000 ms) from now,
        // today cannot be picked as the end date.
        DialogUtils.showDialog(this, DatePickerUtils.createDatePicker(this, endCalendar, minTimestamp, -1L,
                new WeightGoalEndDateListener(this)));
    }

    @OnClick({R.id.discard_iv})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onDiscardClicked() {
        finish();
    }

    @OnClick({R.id.wg_start_date_group})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onStartDateClicked() {
        // The start date must be at least one day before the end date
        long maxTimestamp = endCalendar.getTimeInMillis() - 86400000L;

        // With no stored start date the picker opens on today; the start date is set only once
        // a day is picked.
        Calendar pickerCalendar = startCalendar == null ? Calendar.getInstance() : startCalendar;

        // The upper bound comes from endCalendar, so an end date must exist before this handler
        // runs.
        DialogUtils.showDialog(this, DatePickerUtils.createDatePicker(this, pickerCalendar, -1L, maxTimestamp,
                new WeightGoalStartDateListener(this)));
    }

    @OnClick({R.id.confirm_iv})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onSaveClicked() {
        Double weightValue = weightGoalWheelsView.getSelectedValue();

        // A value of zero or less counts as no weight chosen, so the branch only shows an error
        // toast and leaves the profile unchanged.
        if (weightValue > 0) {
            long startTimestamp = startCalendar == null ? 0 : startCalendar.getTimeInMillis();
            long endTimestamp = endCalendar.getTimeInMillis();
            Double weightGoalKg;
            Double weightGoalLbs;
            Double weightGoalSt;
            // The picked value is converted to the other two units through kilograms, using
            // 0.45359237 kg per pound and 6.35029318 kg per stone; for example, 70 kg gives about
            // 154.32 lbs and 11.02 st.
            switch (unit) {
                case 0:
                    // Kg
                    weightGoalKg = weightValue;
                    weightGoalLbs = weightGoalKg / 0.45359237;
                    weightGoalSt = weightGoalKg / 6.35029318;
                    break;
                case 1:
                    // Lbs
                    weightGoalLbs = weightValue;
                    weightGoalKg = weightGoalLbs * 0.45359237;
                    weightGoalSt = weightGoalKg / 6.35029318;
                    break;
                case 2:
                    // St
                    weightGoalSt = weightValue;
                    weightGoalKg = weightGoalSt * 6.35029318;
                    weightGoalLbs = weightGoalKg / 0.45359237;
                    break;
                default:
                    // Any unit other than 0, 1 or 2 throws before anything is stored.
                    throw new IllegalArgumentException(StringHelper.concatStrIntPlain("Did you forgot to implement this unit in setValue()? unit = ", unit));
            }

            AppLogger.logInfo(TAG, "saveWeightGoal kg: " + weightGoalKg + ", lbs: " + weightGoalLbs + ", st: " + weightGoalSt);

            // A start timestamp of 0 is stored when no start date was chosen; the name of
            // weightGoal also goes to preferences and analytics below.
            profile.setWeightGoal(weightGoalKg, weightGoalLbs, weightGoalSt, endTimestamp, startTimestamp, weightGoal);

            Prefs.putString("com.valvino.bodydiary.GOAL_NAME", weightGoal.name());

            // The flag records that a goal exists; the profile is then persisted through the view
            // model.
            Prefs.putBoolean("com.valvino.bodydiary.WEIGHT_GOAL_SET", true);
            viewModel.updateProfile(profile);

            // Reset the weight progress tip card visibility and the goal reached achievement flag
            Prefs.remove("com.valvino.bodydiary.TIP_CARD_VISIBILITY" + TipType.WEIGHT_PROGRESS_PERC.name());
            Prefs.remove("com.valvino.bodydiary.ACHIEVEMENT_WEIGHT_GOAL_REACHED_SHOWN");


            // The range check runs after the goal has been stored, so an out-of-range value is
            // kept and only shows a warning toast; each unit is checked against its own minimum
            // and maximum.
            if (weightGoalKg < Constants.MIN_WEIGHT_KG || weightGoalLbs < Constants.MIN_WEIGHT_LBS || weightGoalSt < Constants.MIN_WEIGHT_ST
                    || weightGoalKg > Constants.MAX_WEIGHT_KG || weightGoalLbs > Constants.MAX_WEIGHT_LBS || weightGoalSt > Constants.MAX_WEIGHT_ST) {
                showToastResId(R.string.warning_suspicious_weight_goal_value);
            }

            FirebaseEvents.setUserProperty2(TAG, analytics, "weight_goal_path", weightGoal.name());
            FirebaseEvents.logEvent2(TAG, analytics, "goal_set_" + weightGoal.name());

            finish();
        } else {
            showToastWithResId(R.string.error_weight_missing);
        }
    }

    // ================================= Loaders ===============================

    @Override
    public void onDestroy() {
        // The null checks cover the early return in onCreate; observers registered with this
        // activity as owner are removed before it is destroyed.
        if (viewModel != null && viewModel.profile != null) {
            viewModel.profile.removeObservers(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.unit = Prefs.getInt("com.valvino.bodydiary.UNIT", 0);

        // The current profile is observed only when one is set; each resume registers a new
        // observer that is given this activity.
        if (AppSettings.isProfileSet()) {
            int currentProfileId = AppSettings.getCurrentProfileId();
            StringHelper.logStrInt("loadProfile() ", currentProfileId, TAG);
            viewModel.observeProfile2(this, currentProfileId, new WeightGoalProfileObserver(this));
        }
    }

    /**
     * Shows the start date in the locale's medium date format from onCreate, or a double dash when
     * no start date is set.
     */
    public final void updateStartDateLabel2() {
        StringHelper.logStrAppend(StringHelper.newBuilderStr("updateStartDateLabel() "), startCalendar == null ? "calendarStart is null" : "", TAG);
        if (startCalendar == null) {
            startDateCta.textView.setText(R.string.double_dash);
        } else {
            String weightGoalStartDateStr = dateFormat.format(startCalendar.getTime());
            startDateCta.textView.setText(weightGoalStartDateStr);
        }
    }

    @OnClick({R.id.delete_iv})
    @SuppressWarnings("unused") // Suppress as @OnClick annotation is given.
    public void onDeleteClicked() {
        // Removes the goal from the profile, persists the change and closes the screen.
        profile.removeWeightGoal();
        viewModel.updateProfile(profile);
        finish();
    }
}
