/*
 * Shows a TDEE result built from a BMR and an activity level. onCreate reads the calculator input
 * from the launching intent and closes the screen if it is missing. It then observes the current
 * profile and draws the results straight away. onProfileLoaded stores the profile's activity level
 * and redraws. updateResults works out the BMR from that input when none is known yet, uses the
 * default level when none is set, and fills the views. A picker tagged "TAG_BMR_PICKER" can
 * replace the BMR, and formatInput cleans each value the picker shows.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.manageprofile.ActivityLevelActivity;

import app.ui.dialog.NumberPickerDialog;
import app.ui.dialog.NumberPickerListener;
import app.ui.dialog.ProfileLoadListener;
import app.settings.DefaultSettings;
import app.calories.TdeeCalculator;
import app.ui.animation.TdeeProfileObserver;
import app.backup.viewmodel.ProfileViewModel;
import app.log.AppLogger;

/**
 * Allows to calculate the TDEE, given the BMR and activity level (or bmr factor).
 */
public class TdeeActivity extends CaloriesCalculatorBaseActivity implements
        NumberPickerListener, ProfileLoadListener {

    public static final String logTag3 = TdeeActivity.class.getSimpleName();

    /**
     * Null until a profile loads. updateResults replaces null or NOT_SET with the default level
     * and writes it back here.
     */
    public ActivityLevel activityLevel;

    /**
     * Written only by updateResults, from bmr and activityLevel.
     */
    public int tdee;

    /**
     * Works as a sentinel. 0 (the int default) means not known yet, so updateResults computes it
     * from the intent input. -1 means the user cleared the BMR picker, so no TDEE is shown. Any
     * other value is used as it is.
     */
    public int bmr;
    @BindView(R.id.tdee_bmr_input_tv)
    public TextView bmrTv;
    @BindView(R.id.tdee_tv)
    public TextView tdeeTv;
    @BindView(R.id.tdee_activity_level_tv)
    public TextView activityLevelTv;
    @BindView(R.id.tdee_activity_level_description_tv)
    public TextView activityLevelDescriptionTv;
    @BindView(R.id.tdee_input_factor_tv)
    public TextView factorTv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tdee;
    }

    @Override
    public String getTag() {
        return logTag3;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_tdee_activity;
    }

    @Override
    public int getScreenTitleRes() {
        return R.string.tdee_calculator;
    }

    @Override
    public void onCreate(final Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);

        // Returning here skips the input, the view model and the results.
        if (!checkAppInitialized()) {
            return;
        }

        // The early return matters because updateResults reads calculatorInput whenever bmr is
        // still 0.
        this.calculatorInput = parseInput(getIntent());
        if (this.calculatorInput == null) {
            AppLogger.logAtLevel(Log.DEBUG, logTag3, "Missing one or more input parameters");
            finish();
            return;
        }

        this.profileProvider = new ViewModelProvider(this).get(ProfileViewModel.class);
        // The observation is scoped to this activity's lifecycle, and the observer is given this
        // activity.
        this.profileProvider.observeProfile2(this, AppSettings.getCurrentProfileId(), new TdeeProfileObserver(this));

        // The first updateResults call below runs before any profile has loaded, so it shows the
        // default activity level until onProfileLoaded replaces it.
        initNumberPicker();

        // Update results view
        updateResults();
    }

    private void initNumberPicker() {
        String positiveButtonLabel = getString(R.string.save);
        String negativeButtonLabel = getString(R.string.cancel);
        NumberPickerDialog.newInstance(0, positiveButtonLabel, negativeButtonLabel, true);
    }

    @OnClick(R.id.tdee_bmr_input_group)
    public void onBmrClicked() {
        // Tapping the BMR row only writes a debug log; the BMR keeps its computed or picked value.
        AppLogger.logAtLevel(Log.DEBUG, logTag3, "BMR change disabled");
    }

    @OnClick(R.id.tdee_input_factor_group)
    public void onFactorClicked() {
        // The level is edited on the profile in ActivityLevelActivity. No result is read back
        // here; this screen gets the new level through onProfileLoaded.
        final int currentProfileId = AppSettings.getCurrentProfileId();
        // We can reuse existing ActivityLevelActivity
        Intent intent = new Intent(this, ActivityLevelActivity.class);
        intent.putExtra("EXTRA_SELECTED_PROFILE_ID", currentProfileId);
        startActivity(intent);
    }

    @Override
    public void onProfileLoaded(final Profile inProfile) {
        // A null profile keeps the level already shown.
        if (inProfile == null) {
            return;
        }

        // The profile stores the level as an index, which fromIndex maps to the enum.
        ActivityLevel activityLevel = ActivityLevel.fromIndex(inProfile.getActivityLevel());
        this.activityLevel = activityLevel;
        updateResults();
    }

    public final void updateResults() {
        // -1 comes only from an empty BMR picker value: the BMR reads "not set" and the TDEE shows
        // a dash.
        if (this.bmr == -1) {
            this.bmrTv.setText(R.string.not_set);
            this.tdeeTv.setText(R.string.double_dash);
        } else {
            // The computed BMR is kept in the field, so later redraws, such as after a profile
            // load, reuse it rather than recompute it.
            if (this.bmr == 0) {
                //Not received yet by the input: calculate it
                this.bmr = BmrCalculator.calculateBmr(calculatorInput.bmrFormula,
                        calculatorInput.weightInKg, calculatorInput.heightInCm,
                        calculatorInput.age, calculatorInput.bodyFatPercentage,
                        calculatorInput.isMan);
            }

            this.bmrTv.setText(bmr + "");
            ActivityLevel activityLevel = this.activityLevel;
            // The default is also stored in the field, so the shown factor and the TDEE use the
            // same level.
            if (activityLevel == null || activityLevel == ActivityLevel.NOT_SET) {
                activityLevel = this.activityLevel = DefaultSettings.defaultActivityLevel;
            }
            this.activityLevelTv.setText(activityLevel.getTitleResId());
            this.activityLevelDescriptionTv.setText(activityLevel.getDescriptionResId());
            this.factorTv.setText(activityLevel.getBmrFactor() + "");

            // Both the BMR and the TDEE are whole numbers, turned into strings by concatenation
            // for display.
            this.tdee = TdeeCalculator.calculateTdee(this.bmr, activityLevel);
            this.tdeeTv.setText(tdee + "");
        }
    }

    @Override
    public void onConfirmAction(final NumberPickerDialog inCalledView, final String inInputValue) {
        AppLogger.logInfo(TdeeActivity.logTag3,
                new StringBuilder().append("NumberPicker.onConfirmAction() tag: ")
                        .append(inCalledView.getTag()).append(": ").append(inInputValue).toString());

        // Only the BMR picker is handled; confirmations from any other picker are just logged.
        if (inCalledView.getTag().equals("TAG_BMR_PICKER")) {
            try {
                // An empty value sets the -1 sentinel. A value under 800 only warns and is still
                // used, so 650 is stored and a TDEE is worked out from it.
                if (inInputValue.isEmpty()) {
                    this.bmr = -1;
                    showToastResId(R.string.enter_a_valid_bmr_value_to_calculate_the_tdee);
                } else {
                    this.bmr = Integer.parseInt(inInputValue);
                    if (this.bmr < 800) {
                        showToastResId(R.string.warning_suspicious_bmr_value);
                    }
                }

                updateResults();

            } catch (Exception e) {
                AppLogger.logErrorWithException(logTag3, "Input measurement not valid: "
                        + inInputValue, e);
            }
        }
    }


    @Override
    public void onCancelAction(final NumberPickerDialog inCalledView) {
        AppLogger.logDebug(logTag3, "NumberPicker.onCancelAction()");
    }

    @Override
    public String formatInput(final NumberPickerDialog inCalledView, final String inInputValue) {
        String outputValue;
        //Avoid leading 0s that are displayed by the NumberPicker
        if (inInputValue.startsWith("0") && inInputValue.length() > 1) {
            outputValue = inInputValue.substring(1);
        } else {
            outputValue = inInputValue;
        }
        if (!TextUtils.isEmpty(outputValue)) {
            final int intValue = Integer.parseInt(outputValue);
            // Values over 3000 are cut back by dropping the last typed digit from the raw input,
            // so "3005" warns and becomes "300".
            if (intValue > 3000) {
                showToast(getString(R.string.warning_too_big, intValue), Toast.LENGTH_LONG);
                //Slice string so it doesn't show up in the screen
                outputValue = inInputValue.substring(0, inInputValue.length() - 1);
            }
        }
        AppLogger.logDebug(logTag3, "formatNumber() " + inInputValue + " -> " + outputValue);
        return outputValue;
    }

}
