/*
 * Shows a macronutrient breakdown (TDEE plus protein, carb and fat amounts) computed by a
 * CaloriesCalculator seeded from the launching Intent, and lets premium users choose a preset diet
 * or type custom ratios. Settings reach refreshCalculation from three sources: the parsed input as
 * a fallback, the loaded Profile's diet and activity level, and the user's clicks or picker
 * entries. A chosen diet is written back to the Profile as its ordinal. Ratio edits go through one
 * NumberPickerDialog whose tag tells formatInput and onConfirmAction which macro is being edited.
 * After each change through onRatiosChanged, the ratio labels pulse, and the figures are
 * recalculated only when the calculator's three ratios total 100.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Diet;
import com.valvino.bodydiary.datasource.model.Macro;
import com.valvino.bodydiary.datasource.model.Profile;

import app.log.AppLogger;
import app.calories.CaloriesCalculator;
import app.backup.viewmodel.ProfileViewModel;
import app.core.ViewAnimations;
import app.ui.dialog.NumberPickerDialog;
import app.ui.dialog.NumberPickerListener;
import app.ui.dialog.ProfileLoadListener;

/*
 * This class uses the CaloriesCalculator internally, to calculate the result based on data introduced by the user.
 */
public class MacroActivity extends CaloriesCalculatorBaseActivity implements NumberPickerListener, ProfileLoadListener {

    public static final String TAG = MacroActivity.class.getSimpleName();
    /**
     * Starts null and is only ever filled from calculatorInput, the first time refreshCalculation
     * runs.
     */
    public BmrCalculator.BMRFormula bmrFormula;
    /**
     * Set by onProfileLoaded; if still null when refreshCalculation runs, it is filled from
     * calculatorInput.
     */
    public ActivityLevel activityLevel;
    /**
     * Set by onProfileLoaded or onDietClicked; if still null when refreshCalculation runs, it is
     * filled from calculatorInput.
     */
    public Diet diet;
    /**
     * TDEE typed into the TDEE picker; 0 means none, and only a non-zero value is copied into
     * calculator.tdeeOverride.
     */
    public int tdee;
    /**
     * Holds all six diet labels so resetDietColors can recolor every one before a single label is
     * highlighted.
     */
    public TextView[] dietButtons;
    /**
     * One dialog is reused for all three ratio groups; the tag passed to show() identifies the
     * macro being edited.
     */
    public NumberPickerDialog ratioPicker;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    @BindView(R.id.macro_tdee_tv)
    public TextView tdeeTv;

    @BindView(R.id.cc_current_proteins_tv)
    public TextView proteinsTv;
    @BindView(R.id.cc_current_carbs_tv)
    public TextView carbsTv;
    @BindView(R.id.cc_current_fats_tv)
    public TextView fatsTv;

    @BindView(R.id.cc_macro_ratio_proteins_tv)
    public TextView proteinsRatioTv;

    @BindView(R.id.cc_macro_ratio_carbs_tv)
    public TextView carbsRatioTv;

    @BindView(R.id.cc_macro_ratio_fats_tv)
    public TextView fatsRatioTv;

    @BindView(R.id.cc_diet_standard_tv)
    public TextView dietStandardTv;

    @BindView(R.id.cc_diet_bb_tv)
    public TextView dietBodyBuilderTv;

    @BindView(R.id.cc_diet_zone_tv)
    public TextView dietZoneTv;

    @BindView(R.id.cc_diet_low_fats_tv)
    public TextView dietLowFatsTv;

    @BindView(R.id.cc_diet_low_carbs_tv)
    public TextView dietLowCarbsTv;

    @BindView(R.id.cc_diet_keto_tv)
    public TextView dietKetoTv;

    @BindView(R.id.premium_label_tv)
    public TextView premiumLabelTv;

    @BindView(R.id.macro_breakdown_card)
    public View macroBreakdownCard;

    /**
     * Holds the current proteinsRatio, carbsRatio and fatsRatio and the last result; the picker
     * callbacks and the animation listener read it.
     */
    public CaloriesCalculator calculator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!checkAppInitialized()) {
            return;
        }

        // Without a parsed input, refreshCalculation would have no fallback for formula, activity
        // level or diet, so the screen closes.
        calculatorInput = parseInput(getIntent());
        if (calculatorInput == null) {
            AppLogger.logAtLevel(3, TAG, "Missing one or more input parameters");
            finish();
            return;
        }
        profileProvider = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Each profile update arrives in onProfileLoaded, which applies the stored diet and
        // activity level and recalculates.
        profileProvider.observeProfile2(this, AppSettings.getCurrentProfileId(), this::onProfileLoaded);

        dietButtons = new TextView[]{dietStandardTv, dietBodyBuilderTv, dietKetoTv, dietLowCarbsTv, dietLowFatsTv, dietZoneTv};

        // The ratio picker gets Save and Cancel buttons here; its title and starting value are set
        // on each click in onRatioClicked.
        Bundle ratioArgs = new Bundle();
        ratioArgs.putInt(NumberPickerDialog.ARG_INPUT_TYPE, 1);
        ratioArgs.putString(NumberPickerDialog.ARG_POSITIVE_TEXT, getString(R.string.save));
        ratioArgs.putString(NumberPickerDialog.ARG_NEGATIVE_TEXT, getString(R.string.cancel));
        ratioArgs.putBoolean(NumberPickerDialog.ARG_SHOW_BUTTONS, true);
        NumberPickerDialog picker = new NumberPickerDialog();
        picker.setArguments(ratioArgs);
        ratioPicker = picker;

        // A second picker is configured here but never kept or shown
        Bundle otherArgs = new Bundle();
        otherArgs.putInt(NumberPickerDialog.ARG_INPUT_TYPE, 0);
        otherArgs.putString(NumberPickerDialog.ARG_POSITIVE_TEXT, getString(R.string.save));
        otherArgs.putString(NumberPickerDialog.ARG_NEGATIVE_TEXT, getString(R.string.cancel));
        otherArgs.putBoolean(NumberPickerDialog.ARG_SHOW_BUTTONS, true);
        new NumberPickerDialog().setArguments(otherArgs);

        calculator = new CaloriesCalculator();
        // Any setting the profile has not yet supplied falls back to calculatorInput in this first
        // calculation.
        calculator.init(calculatorInput);
        refreshCalculation();
    }

    @Override
    public void onProfileLoaded(Profile profile) {
        AppLogger.logDebug(TAG, "onProfileLoaded()");
        // A null profile is still stored, so a later onDietClicked logs an error instead of saving
        // the diet.
        this.profile = profile;

        if (profile == null) {
            return;
        }

        // The calculator gets the diet directly, and the diet field keeps it so that
        // refreshCalculation applies it again.
        calculator.setDiet(Diet.fromIndex(profile.getDiet()));
        activityLevel = ActivityLevel.fromIndex(profile.getActivityLevel());
        diet = Diet.fromIndex(profile.getDiet());
        // Cases follow the declaration order of Diet
        switch (diet.ordinal()) {

            case 0:
                highlightDiet(null, dietStandardTv);
                break;

            case 1:
                highlightDiet(null, dietBodyBuilderTv);
                break;

            case 2:
                highlightDiet(null, dietZoneTv);
                break;

            case 3:
                highlightDiet(null, dietLowFatsTv);
                break;

            case 4:
                highlightDiet(null, dietLowCarbsTv);
                break;

            case 5:
                highlightDiet(null, dietKetoTv);
                break;

            default:
                break;
        }
        // Shows the stored diet's preset percentages; unlike onRatiosChanged, this neither
        // animates nor checks the total.
        setRatioTexts(diet.getProteinsPerc(), diet.getCarbsPerc(), diet.getFatsPerc());
        refreshCalculation();
    }

    @OnClick
    public void onMacroClicked() {
        // The TDEE cannot be changed here; a tap only opens the premium screen for non-premium
        // users.
        AppLogger.logAtLevel(3, TAG, "TDEE change disabled");

        if (!premium) {
            openGoPremiumActivity(false);
        }
    }

    @OnClick({R.id.cc_macro_ratio_proteins_group, R.id.cc_macro_ratio_carbs_group, R.id.cc_macro_ratio_fats_group})
    public void onRatioClicked(View view) {

        // Non-premium users are sent to the premium screen and never see the picker.
        if (!premium) {
            openGoPremiumActivity(false);
            return;
        }

        if (!ratioPicker.canShow()) {
            return;
        }

        // -1 marks an unrecognized view id; in that case the picker is not shown.
        int idTitleRes = -1;
        String idTag = null;
        String currentRatio = "";
        switch (view.getId()) {

            case R.id.cc_macro_ratio_proteins_group:
                idTitleRes = R.string.proteins;
                // Appending to an empty string turns the integer ratio into the picker's starting
                // text, e.g. 30 becomes "30".
                currentRatio = currentRatio + calculator.proteinsRatio;
                // formatInput, isRatioPicker and onConfirmAction all use this tag to tell which
                // macro is being edited.
                idTag = "TAG_PROTEINS_RATIO_PICKER";
                break;

            case R.id.cc_macro_ratio_carbs_group:
                idTitleRes = R.string.carbs;
                currentRatio = currentRatio + calculator.carbsRatio;
                idTag = "TAG_CARBS_RATIO_PICKER";
                break;

            case R.id.cc_macro_ratio_fats_group:
                idTitleRes = R.string.fats;
                currentRatio = currentRatio + calculator.fatsRatio;
                idTag = "TAG_FATS_RATIO_PICKER";
                break;

            default:
                break;
        }

        if (idTitleRes != -1) {
            ratioPicker.setSubtitle(null);
            ratioPicker.setTitle(getString(idTitleRes));
            ratioPicker.setValue(currentRatio);
            ratioPicker.showValueInput = true;
            ratioPicker.show(getSupportFragmentManager(), idTag);
        }
    }

    @OnClick
    public void onMacroBreakdownCardClicked() {
        if (!premium) {
            openGoPremiumActivity(false);
        }
    }

    @OnClick({R.id.cc_diet_standard_tv, R.id.cc_diet_bb_tv, R.id.cc_diet_keto_tv, R.id.cc_diet_low_carbs_tv, R.id.cc_diet_low_fats_tv, R.id.cc_diet_zone_tv})
    public void onDietClicked(TextView dietTv) {

        if (!premium) {
            openGoPremiumActivity(false);
            return;
        }

        // STANDARD is kept if the clicked id matches none of the cases.
        Diet diet = Diet.STANDARD;

        switch (dietTv.getId()) {

            case R.id.cc_diet_standard_tv:
                diet = Diet.STANDARD;
                break;

            case R.id.cc_diet_bb_tv:
                diet = Diet.BODY_BUILDER;
                break;

            case R.id.cc_diet_keto_tv:
                diet = Diet.KETOGENIC;
                break;

            case R.id.cc_diet_low_carbs_tv:
                diet = Diet.LOW_CARB;
                break;

            case R.id.cc_diet_low_fats_tv:
                diet = Diet.LOW_FAT;
                break;

            case R.id.cc_diet_zone_tv:
                diet = Diet.ZONE_DIET;
                break;

            default:
                break;
        }
        this.diet = diet;

        // Stores the diet as its ordinal, the same number that onProfileLoaded passes to
        // Diet.fromIndex.
        if (profile != null) {
            profile.setDiet(diet.ordinal());
            profileProvider.updateProfile(profile);
        } else {
            AppLogger.logError(TAG, "Cannot update diet pref because profile is null");
        }
        // Shows and pulses the preset's percentages; the recalculation happens only when the
        // animation ends with a calculator total of 100.
        onRatiosChanged(diet.getProteinsPerc(), diet.getCarbsPerc(), diet.getFatsPerc());
        highlightDiet(dietTv, dietTv);
        // Preset ratios use the normal text color, while custom ratios entered through the picker
        // use the primary color.
        setRatioColors(false);
    }

    @Override
    public int getScreenTitleRes() {
        return R.string.macros_calculator;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_macro;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_macro_activity;
    }

    /**
     * Pulses the three ratio labels together; when they finish, the calculator's ratio total
     * decides whether to recalculate or to blank the figures.
     */
    public final void onRatiosChanged(int proteinsRatio, int carbsRatio, int fatsRatio) {
        AppLogger.logDebug(TAG, "onRatioChanged() proteinRatio: " + proteinsRatio + ", carbsRatio: " + carbsRatio + ", fatsRatio: " + fatsRatio);
        setRatioTexts(proteinsRatio, carbsRatio, fatsRatio);

        ObjectAnimator proteinsAnimator = ViewAnimations.pulse(proteinsRatioTv, 1);
        ObjectAnimator carbsAnimator = ViewAnimations.pulse(carbsRatioTv, 1);
        ObjectAnimator fatsAnimator = ViewAnimations.pulse(fatsRatioTv, 1);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(proteinsAnimator, carbsAnimator, fatsAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The total comes from the calculator, not from this method's arguments, so it
                // reflects the ratios the calculator holds right now.
                int total = calculator.getRatioTotal();
                if (total == 100) {

                    scrollView.smoothScrollTo(0, 0);

                    showToastResId(R.string.macros_updated);
                    // The recalculation and the TDEE pulse run 200 ms later, posted on the scroll
                    // view, after the scroll to the top has started.
                    scrollView.postDelayed(() -> {
                        refreshCalculation();
                        ViewAnimations.pulse(tdeeTv, 1).start();
                    }, 200L);
                } else {
                    // A total other than 100, e.g. 40 + 40 + 10 = 90, replaces the TDEE and all
                    // three ratio labels with dashes, overwriting the percentages just set.
                    tdeeTv.setText(R.string.double_dash);
                    proteinsRatioTv.setText(R.string.double_dash_and_perc);
                    carbsRatioTv.setText(R.string.double_dash_and_perc);
                    fatsRatioTv.setText(R.string.double_dash_and_perc);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Pushes the current formula, activity level, diet and optional TDEE override into the
     * calculator, then copies the result texts into the four labels when calculate() returns
     * non-null.
     */
    public final void refreshCalculation() {
        AppLogger.logDebug(TAG, "refreshCalculation()");

        // Each setting falls back to calculatorInput only while its field is null, and the
        // fallback is stored, so later calls reuse it.
        if (bmrFormula == null) {
            bmrFormula = calculatorInput.bmrFormula;
        }
        calculator.setBmrFormula(bmrFormula);

        if (activityLevel == null) {
            activityLevel = calculatorInput.activityLevel;
        }
        calculator.setActivityLevel(activityLevel);

        if (diet == null) {
            diet = calculatorInput.diet;
        }
        calculator.setDiet(diet);

        if (tdee != 0) {
            calculator.tdeeOverride = tdee;
        }

        // calculate() keeps its outcome in the calculator's result field
        if (calculator.calculate() != null) {
            CaloriesCalculator.CaloriesResult result = calculator.result;
            tdeeTv.setText(result.getTdeeText());
            proteinsTv.setText(result.getProteinsText());
            carbsTv.setText(result.getCarbsText());
            fatsTv.setText(result.getFatsText());
        }
    }

    public final void setRatioTexts(int proteinsRatio, int carbsRatio, int fatsRatio) {
        // Each ratio is shown as a whole percent, e.g. 30 shows as "30%".
        proteinsRatioTv.setText(proteinsRatio + "%");
        carbsRatioTv.setText(carbsRatio + "%");
        fatsRatioTv.setText(fatsRatio + "%");
    }

    public final void setRatioColors(boolean custom) {
        // The value from getPrimaryColor is used as a text color here and in highlightDiet.
        int color = custom ? getPrimaryColor() : getPrimaryTextColor();
        proteinsRatioTv.setTextColor(color);
        carbsRatioTv.setTextColor(color);
        fatsRatioTv.setTextColor(color);
    }

    /**
     * Resets every diet label, gives tv the primary color and pulses view when it is non-null;
     * onProfileLoaded passes null to skip the pulse.
     */
    public final void highlightDiet(View view, TextView tv) {
        resetDietColors();

        if (tv != null) {
            tv.setTextColor(getPrimaryColor());
        }

        if (view != null) {
            ObjectAnimator pulse = ViewAnimations.pulse(view, 1);
            pulse.start();
        }
    }

    /**
     * Also called after a custom ratio entry, so no preset label looks selected.
     */
    public final void resetDietColors() {
        for (TextView dietTv : dietButtons) {
            dietTv.setTextColor(getPrimaryTextColor());
        }
    }

    @Override
    public void onConfirmAction(NumberPickerDialog dialog, String number) {
        AppLogger.logInfo(TAG, "NumberPicker.onConfirmAction() tag: " + dialog.getTag() + ": " + number);

        if (isRatioPicker(dialog)) {
            try {
                // An empty entry counts as 0; a non-numeric one throws before setCustomRatio and
                // is only logged by the catch below, so the ratios stay unchanged.
                int ratio = number.isEmpty() ? 0 : Integer.parseInt(number);
                // The null end of this tag chain is not reached, because isRatioPicker has already
                // matched one of the three tags.
                calculator.setCustomRatio(dialog.getTag().equals("TAG_PROTEINS_RATIO_PICKER") ? Macro.PROTEINS : dialog.getTag().equals("TAG_CARBS_RATIO_PICKER") ? Macro.CARBS : dialog.getTag().equals("TAG_FATS_RATIO_PICKER") ? Macro.FATS : null, ratio);

                // Warnings do not block the change: with a total of 100, fats at 5 or proteins at
                // 80 warn of a suspicious ratio, and a 0 that leaves the total below 100 warns
                // that it is incomplete.
                if ((ratio >= 75 || ratio < 10) && calculator.getRatioTotal() == 100) {
                    showToastResId(R.string.warning_suspicious_ratio);
                } else if (ratio == 0 && calculator.getRatioTotal() < 100) {
                    showToastResId(R.string.warning_ratio_incomplete);
                }

                onRatiosChanged(calculator.proteinsRatio, calculator.carbsRatio, calculator.fatsRatio);
                resetDietColors();
                setRatioColors(true);
            } catch (Exception exception) {
                AppLogger.logErrorWithException(TAG, "Input measurement not valid: " + number, exception);
            }
        } else if (dialog.getTag().equals("TAG_TDEE_PICKER")) {

            try {
                // Empty input clears the value to 0; a value outside 800 to 5000 is kept but
                // warned about, e.g. 600 is accepted with a warning.
                if (number.isEmpty()) {
                    tdee = 0;
                } else {
                    tdee = Integer.parseInt(number);
                    if (tdee < 800 || tdee > 5000) {
                        showToastResId(R.string.warning_suspicious_tdee_value);
                    }
                }
                refreshCalculation();
            } catch (Exception exception) {
                AppLogger.logErrorWithException(TAG, "Input measurement not valid: " + number, exception);
            }
        }
    }

    @Override
    public void onCancelAction(NumberPickerDialog dialog) {
        AppLogger.logDebug(TAG, "NumberPicker.onCancelAction()");
    }

    /**
     * Cleans up picker text: it strips one leading zero, and if the value is above the limit (100
     * for ratios, 15000 for TDEE) it drops the last typed character and shows a warning.
     */
    @Override
    public String formatInput(NumberPickerDialog dialog, String input) {
        cancelToast();

        String result = input;

        if (isRatioPicker(dialog)) {
            // Only one leading zero is removed, e.g. "05" becomes "5", while a lone "0" is kept.
            if (input.startsWith("0") && input.length() > 1) {
                result = input.substring(1);
            }

            if (!TextUtils.isEmpty(result) && Integer.parseInt(result) > 100) {
                showToast(getString(R.string.warning_percentage_invalid, result), 1);
                // The last character is cut from the original input, e.g. "105" becomes "10".
                result = input.substring(0, input.length() - 1);
            }

            AppLogger.logDebug(TAG, "formatMacroPercentage() " + input + " -> " + result);
        } else if (dialog.getTag().equals("TAG_TDEE_PICKER")) {

            if (input.startsWith("0") && input.length() > 1) {
                result = input.substring(1);
            }

            if (!TextUtils.isEmpty(result)) {
                int value = Integer.parseInt(result);
                // For example, "15001" becomes "1500", together with a too-big warning.
                if (value > 15000) {
                    showToast(getString(R.string.warning_too_big, value), 1);
                    result = input.substring(0, input.length() - 1);
                }
            }

            AppLogger.logDebug(TAG, "formatTdee() " + input + " -> " + result);

        }

        AppLogger.logDebug(TAG, "formatNumber() " + input + " -> " + result);
        return result;
    }

    /**
     * True for the three ratio picker tags; any other tag, such as the TDEE one, goes to the other
     * branches.
     */
    public final boolean isRatioPicker(NumberPickerDialog dialog) {
        return (dialog.getTag().equals("TAG_CARBS_RATIO_PICKER")
                || dialog.getTag().equals("TAG_PROTEINS_RATIO_PICKER") || dialog.getTag().equals("TAG_FATS_RATIO_PICKER"));
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void refreshSubscriptions(boolean initializing) {
        super.refreshSubscriptions(initializing);
        // The premium label and the go-premium prompt are shown only while premium is false.
        showGoPremiumTv(!premium);
        premiumLabelTv.setVisibility(premium ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the screen for the totals animation (MacroAnimateTotalsRunnable), which pulses the
     * totals and then recalculates.
     */
    public static final class MacroTotalsHandler {
        public final MacroActivity activity;

        public MacroTotalsHandler(MacroActivity activity) {
            this.activity = activity;
        }
    }
}
