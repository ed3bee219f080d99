/*
 * Runs a stepwise calorie and macro calculator screen. It shows the user's current BMR, TDEE and
 * macros, then lets them pick a weight-change percentage and a diet or custom macro split to get
 * goal values. Two CaloriesCalculator instances share the same parsed input: currentCalculator is
 * built in onCreate and refreshed whenever the profile loads, while goalCalculator is created only
 * when the start button is pressed, so every goal handler depends on that click having happened
 * first. Weight and ratio choices arrive through NumberPickerDialog callbacks keyed by string
 * tags, then through pulse animations whose end listeners store the choice, advance stepAnimator
 * and redraw the goal views.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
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

import app.backup.viewmodel.ProfileViewModel;
import app.calories.CaloriesCalculator;
import app.core.FormatUtils;
import app.core.ViewAnimations;
import app.log.AppLogger;
import app.ui.dialog.NumberPickerDialog;
import app.ui.dialog.NumberPickerListener;
import app.ui.dialog.ProfileLoadListener;
import app.support.PrefHelper;
import app.ui.animation.AnimatedViewHolder;
import app.units.UnitFormat;

public class CaloriesCalculatorActivity extends CaloriesCalculatorBaseActivity implements NumberPickerListener, ProfileLoadListener {

    public static final String TAG = CaloriesCalculatorActivity.class.getSimpleName();

    @BindView(R.id.cc_start_btn)
    public Button startBtn;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    /**
     * The six weight-goal labels (percentage and value for -10%, +10% and custom), filled in
     * onCreate; onWeightGoalChanged resets all of them before highlighting the chosen pair.
     */
    public TextView[] weightGoalTextViews;

    /**
     * All six diet labels, filled in onCreate; resetDietTextColors returns every one to the
     * default text colour.
     */
    public TextView[] dietButtons;

    @BindView(R.id.cc_step_1_tv)
    public TextView step1Tv;

    @BindView(R.id.cc_step_1_line)
    public View step1LineView;

    @BindView(R.id.cc_step_1_title_tv)
    public TextView step1TitleTv;

    @BindView(R.id.cc_weight_goal)
    public ViewGroup weightGoalGroup;

    @BindView(R.id.cc_step_2_tv)
    public TextView step2Tv;

    @BindView(R.id.cc_step_2_line)
    public View step2LineView;

    @BindView(R.id.cc_step_2_title_tv)
    public TextView step2TitleTv;

    @BindView(R.id.cc_step_2_title_part_2_tv)
    public TextView step2TitlePart2Tv;

    @BindView(R.id.cc_diet_group)
    public ViewGroup dietGroup;

    @BindView(R.id.cc_macro_ratio)
    public ViewGroup macroRatioViewGroup;

    @BindView(R.id.cc_step_result_tv)
    public TextView stepResultTv;

    @BindView(R.id.cc_step_result_line)
    public View stepResultLineView;

    @BindView(R.id.cc_goal_tdee_group)
    public ViewGroup goalTdeeViewGroup;

    @BindView(R.id.cc_goal_proteins)
    public ViewGroup goalProteinsViewGroup;

    @BindView(R.id.cc_goal_carbs)
    public ViewGroup goalCarbsViewGroup;

    @BindView(R.id.cc_goal_fats)
    public ViewGroup goalFatsViewGroup;

    @BindView(R.id.cc_warning_header)
    public ViewGroup warningHeaderViewGroup;

    @BindView(R.id.cc_warning_title_tv)
    public TextView warningTitleTv;

    @BindView(R.id.cc_warning_description_tv)
    public TextView warningDescriptionTv;

    @BindView(R.id.cc_crown_iv)
    public ImageView crownIv;

    @BindView(R.id.cc_go_premium_btn)
    public Button goPremiumBtn;

    @BindView(R.id.cc_bmr_value_tv)
    public TextView bmrValueTv;

    @BindView(R.id.cc_tdee_value_tv)
    public TextView tdeeValueTv;

    @BindView(R.id.cc_current_proteins_tv)
    public TextView proteinsTv;

    @BindView(R.id.cc_current_proteins_unit_tv)
    public TextView proteinsUnitTv;

    @BindView(R.id.cc_current_carbs_tv)
    public TextView carbsTv;

    @BindView(R.id.cc_current_carbs_unit_tv)
    public TextView carbsUnitTv;

    @BindView(R.id.cc_current_fats_tv)
    public TextView fatsTv;

    @BindView(R.id.cc_current_fats_unit_tv)
    public TextView fatsUnitTv;

    @BindView(R.id.cc_goal_tdee_value_tv)
    public TextView goalTdeeValueTv;

    @BindView(R.id.cc_goal_proteins_tv)
    public TextView goalProteinsTv;

    @BindView(R.id.cc_goal_proteins_unit_tv)
    public TextView goalProteinsUnitTv;

    @BindView(R.id.cc_goal_carbs_tv)
    public TextView goalCarbsTv;

    @BindView(R.id.cc_goal_carbs_unit_tv)
    public TextView goalCarbsUnitTv;

    @BindView(R.id.cc_goal_fats_tv)
    public TextView goalFatsTv;

    @BindView(R.id.cc_goal_fats_unit_tv)
    public TextView goalFatsUnitTv;

    @BindView(R.id.cc_macro_ratio_proteins_tv)
    public TextView proteinsRatioTv;

    @BindView(R.id.cc_macro_ratio_carbs_tv)
    public TextView carbsRatioTv;

    @BindView(R.id.cc_macro_ratio_fats_tv)
    public TextView fatsRatioTv;

    @BindView(R.id.cc_current_proteins)
    public View currentProteinsGroup;

    @BindView(R.id.cc_current_carb)
    public View currentCarbsGroup;

    @BindView(R.id.cc_current_fats)
    public View currentFatsGroup;

    @BindView(R.id.cc_weight_goal_custom_group)
    public View customWeightGoalGroup;

    @BindView(R.id.cc_weight_goal_minus_10_perc_tv)
    public TextView wgMinus10PercTv;

    @BindView(R.id.cc_weight_goal_minus_10_value_tv)
    public TextView wgMinus10ValueTv;

    @BindView(R.id.cc_weight_goal_plus_10_perc_tv)
    public TextView wgPlus10PercTv;

    @BindView(R.id.cc_weight_goal_plus_10_value_tv)
    public TextView wgPlus10ValueTv;

    /**
     * A single picker reused for the weight-change percentage and all three macro ratios; the tag
     * passed to show decides which branch of formatInput and onConfirmAction handles its input.
     */
    public NumberPickerDialog numberPicker;

    @BindView(R.id.cc_weight_goal_custom_perc_tv)
    public TextView wgCustomPercTv;

    @BindView(R.id.cc_weight_goal_custom_value_tv)
    public TextView wgCustomValueTv;

    @BindView(R.id.cc_diet_bb_tv)
    public TextView dietBodyBuilderTv;

    @BindView(R.id.cc_diet_standard_tv)
    public TextView dietStandardTv;

    @BindView(R.id.cc_diet_keto_tv)
    public TextView dietKetoTv;

    @BindView(R.id.cc_diet_low_carbs_tv)
    public TextView dietLowCarbsTv;

    @BindView(R.id.cc_diet_low_fats_tv)
    public TextView dietLowFatsTv;

    @BindView(R.id.cc_diet_zone_tv)
    public TextView dietZoneTv;

    /**
     * currentCalculator reflects the user's present settings; goalCalculator stays null until the
     * start button is pressed and is replaced on each press.
     */
    public CaloriesCalculator currentCalculator, goalCalculator;

    /**
     * These three feed only currentCalculator; they take the profile's values when a profile loads
     * and otherwise are filled from calculatorInput in refreshCurrentViews.
     */
    public BmrCalculator.BMRFormula bmrFormula;
    public ActivityLevel activityLevel;
    public Diet diet;

    /**
     * Receives the screen's step views in display order, from the start button through the weight
     * goal, diet and ratio controls to the result and premium views.
     */
    public AnimatedViewHolder stepAnimator;

    @Override
    public int getScreenTitleRes() {
        return R.string.calories_calculator;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_calories_calculator_activity;
    }

    @Override
    public int getAdPlacementId() {
        return R.string.interstitial_calories_calculator;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_calories_calculator;
    }

    @Override
    public boolean isActivityLevel() {
        return true;
    }

    @OnClick(R.id.cc_bmr_group)
    public void onBmrGroupClicked(View bmrGroup) {
        // Counts taps in preferences, then opens the BMR detail screen with the same calculator
        // input; the transition name must match the shared view on the target screen for the
        // animation to link them.
        PrefHelper.increment2("com.valvino.bodydiary.BMR_CLICKED_COUNT");
        Intent intent = CaloriesCalculatorBaseActivity.createIntent(this, calculatorInput, BmrActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, bmrGroup,
                "transition_bmr");
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean appInitialized = checkAppInitialized();
        if (!appInitialized) {
            return;
        }

        calculatorInput = parseInput(getIntent());
        // Without a complete input the screen cannot compute anything, so it logs and closes
        // itself.
        if (calculatorInput == null) {
            AppLogger.logAtLevel(3, TAG, "Missing one or more input parameters");
            finish();
            return;
        }

        // Scoped to this activity, so the view model outlives configuration changes of this
        // screen.
        profileProvider = new ViewModelProvider(this).get(ProfileViewModel.class);

        // onProfileLoaded receives the current profile and can run again later, each time
        // replacing the BMR formula, activity level and diet used for the current values.
        profileProvider.observeProfile2(this, AppSettings.getCurrentProfileId(), this::onProfileLoaded);

        // Built here because field initializers run before the bound views exist.
        weightGoalTextViews = new TextView[]{
                wgMinus10PercTv,
                wgMinus10ValueTv,
                wgPlus10PercTv,
                wgPlus10ValueTv,
                wgCustomPercTv,
                wgCustomValueTv};

        dietButtons = new TextView[]{
                dietStandardTv,
                dietBodyBuilderTv,
                dietKetoTv,
                dietLowCarbsTv,
                dietLowFatsTv,
                dietZoneTv};

        stepAnimator = new AnimatedViewHolder(
                scrollView,
                startBtn, step1Tv, step1LineView, step1TitleTv,
                weightGoalGroup,
                step2Tv, step2LineView, step2TitleTv, dietGroup, step2TitlePart2Tv, macroRatioViewGroup,
                stepResultTv, stepResultLineView, goalTdeeViewGroup, goalProteinsViewGroup,
                goalCarbsViewGroup, goalFatsViewGroup, warningHeaderViewGroup,
                warningTitleTv, warningDescriptionTv, crownIv, goPremiumBtn);

        String confirmText = getString(R.string.save);
        String cancelText = getString(R.string.cancel);
        NumberPickerDialog.Companion companion = NumberPickerDialog.Companion;

        numberPicker = companion.newInstance(
                1, confirmText, cancelText, true);

        stepAnimator.showStartButton(true);

        // Precomputes the fixed -10% and +10% targets in kilograms; the cast keeps the division in
        // floating point, so 75 kg gives 67.5 and 82.5.
        double ninetyPerWeight =
                ((double) calculatorInput.getWeight() / 100)
                        * 90;

        double onehundredTenPerWeight =
                ((double) calculatorInput.getWeight() / 100)
                        * 110;

        String ninetyWeightText;
        String onehundredTenWeightText;

        // unit 1 converts kilograms to pounds, unit 2 to stones
        switch (AppSettings.getUnit()) {
            case 1:
                // Worked example: 80 kg gives 72 kg at 90%, shown as 72 / 0.45359237 ≈ 158.7, and
                // 88 kg at 110%, shown as ≈ 194.0.
                ninetyWeightText = UnitFormat.formatOptionalUnit(1, ninetyPerWeight / 0.45359237,
                        true);
                onehundredTenWeightText = UnitFormat.formatOptionalUnit(1, onehundredTenPerWeight
                                / 0.45359237,
                        true);

                break;

            case 2:
                // For stones, 72 kg / 6.35029318 ≈ 11.34.
                ninetyWeightText = UnitFormat.formatOptionalUnit(2, ninetyPerWeight / 6.35029318,
                        true);
                onehundredTenWeightText = UnitFormat.formatOptionalUnit(2, onehundredTenPerWeight
                                / 6.35029318,
                        true);
                break;

            default:
                // Any other unit code keeps kilograms and formats with unit 0.
                ninetyWeightText = UnitFormat.formatOptionalUnit(0, ninetyPerWeight, true);
                onehundredTenWeightText = UnitFormat.formatOptionalUnit(0, onehundredTenPerWeight, true);
                break;
        }

        wgMinus10ValueTv.setText(ninetyWeightText);
        wgPlus10ValueTv.setText(onehundredTenWeightText);

        // Current values are computed at once from the input alone; refreshCurrentViews copies the
        // input's formula, activity level and diet into the fields while no profile has supplied
        // them.
        currentCalculator = new CaloriesCalculator();
        currentCalculator.init(calculatorInput);
        refreshCurrentViews();
    }

    @Override
    public void onProfileLoaded(Profile profile) {
        AppLogger.logDebug(TAG, "onProfileLoaded()");
        this.profile = profile;


        // A null profile leaves the fields as they were, so the input-derived or earlier profile
        // values stay in use.
        if (this.profile != null) {
            bmrFormula = BmrCalculator.BMRFormula.fromIndex(this.profile.getBmrFormula());
            activityLevel = ActivityLevel.fromIndex(profile.getActivityLevel());
            diet = Diet.fromIndex(profile.getDiet());
        }

        refreshCurrentViews();
    }

    @OnClick({R.id.cc_weight_goal_minus_10_group, R.id.cc_weight_goal_plus_10_group,
            R.id.cc_weight_goal_custom_group})
    public void onWeightGoalClicked(View view) {
        switch (view.getId()) {
            case R.id.cc_weight_goal_minus_10_group:
                onWeightGoalChanged(view, wgMinus10PercTv, wgMinus10ValueTv, -10);
                break;
            case R.id.cc_weight_goal_plus_10_group:
                onWeightGoalChanged(view, wgPlus10PercTv, wgPlus10ValueTv, 10);
                break;
            case R.id.cc_weight_goal_custom_group:
                if (numberPicker.canShow()) {
                    numberPicker.setListener(null);
                    numberPicker.setTitle(getString(R.string.percentage_of_weight_change));
                    // Prefills the picker with the current custom percentage minus its % sign, so
                    // "+15%" becomes "+15"; while the label still shows the placeholder, the
                    // picker starts at "-".
                    String percentage = "-";
                    if (!wgCustomPercTv.getText().equals(getString(R.string.double_dash_and_perc))) {
                        percentage = wgCustomPercTv.getText().toString().replace("%", "");
                    }

                    numberPicker.setValue(percentage);
                    // Sign entry stays on because weight changes can be negative, unlike macro
                    // ratios.
                    numberPicker.setSignDisabled(false);
                    numberPicker.show(getSupportFragmentManager(), "TAG_WEIGHT_CHANGE_PICKER");
                }
                break;
        }
    }

    @OnClick(R.id.cc_current_proteins)
    public void onMacroGroupClicked() {
        PrefHelper.increment2("com.valvino.bodydiary.MACRO_CLICKED_COUNT");
        Intent intent = CaloriesCalculatorBaseActivity.createIntent(
                this, calculatorInput, MacroActivity.class);
        Pair<View, String> proteinsPair = new Pair<>(
                currentProteinsGroup, "transition_proteins");
        Pair<View, String> carbsPair = new Pair<>(
                currentCarbsGroup, "transition_carbs");
        Pair<View, String> fatsPair = new Pair<>(
                currentFatsGroup, "transition_fats");

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, proteinsPair, carbsPair, fatsPair);
        startActivity(intent, options.toBundle());
    }

    /**
     * Applies a confirmed picker value: the tag selects the weight-change path or the macro-ratio
     * path, and each path catches any exception, such as a non-numeric value rejected by
     * Integer.parseInt, and only logs it.
     */
    @Override
    public void onConfirmAction(NumberPickerDialog fragment, String value) {
        final String tag = fragment.getTag();
        AppLogger.logInfo(TAG, "NumberPicker.onConfirmAction() tag: " + tag + ": " + value);

        int numberInput;
        //noinspection ConstantConditions
        if ("TAG_WEIGHT_CHANGE_PICKER".equals(fragment.getTag())) {
            try {
                // A bare sign or empty value changes nothing; the toast appears only while no goal
                // percentage has been set yet.
                if (value.equals("-") || value.isEmpty()) {
                    if (goalCalculator.getWeightChangePerc() == 0) {
                        showToastResId(R.string.choose_a_weight_goal_to_continue_with_the_calculation);
                    }

                    return;
                }

                numberInput = Integer.parseInt(value);
                // Positive values get an explicit plus sign: "15" shows as "+15%", "-5" as "-5%",
                // and "0" as "0%".
                wgCustomPercTv.setText((numberInput > 0 ? "+" : "") + value + "%");
                // Stored now, before the pulse animation finishes, so getTargetWeightKg below
                // already reflects the new percentage; onWeightGoalChanged stores the same value
                // again when its animation ends.
                goalCalculator.setWeightChangePerc(numberInput);
                double weight;
                // unit 1 converts kilograms to pounds, unit 2 to stones
                switch (AppSettings.getUnit()) {
                    case 1:
                        weight = goalCalculator.getTargetWeightKg() / 0.45359237;
                        break;
                    case 2:
                        weight = goalCalculator.getTargetWeightKg() / 6.35029318;
                        break;
                    default:
                        weight = goalCalculator.getTargetWeightKg();
                        break;
                }

                // The unit code passed here matches the conversion just applied, so the formatter
                // labels the converted number.
                wgCustomValueTv.setText(UnitFormat.formatOptionalUnit(AppSettings.getUnit(), weight, true));

                onWeightGoalChanged(customWeightGoalGroup, wgCustomPercTv, wgCustomValueTv, numberInput);
            } catch (Exception e) {
                // Parsing happens before any label or goal changes, so a parse failure leaves the
                // screen as it was.
                AppLogger.logErrorWithException(TAG, "Input measurement not valid: " + value, e);
            }

            return;
        }

        //noinspection ConstantConditions
        if (isRatioPickerTag(fragment)) {
            // An empty entry counts as a 0% ratio.
            numberInput = 0;
            try {
                if (!value.isEmpty()) {
                    numberInput = Integer.parseInt(value);
                }

                //choose macro based on dialog tag
                Macro macro = null;
                // Only these three tags get here because isRatioPickerTag matched, so macro is set
                // in every case that runs.
                if (tag.equals("TAG_PROTEINS_RATIO_PICKER")) {
                    macro = Macro.PROTEINS;
                } else if (tag.equals("TAG_CARBS_RATIO_PICKER")) {
                    macro = Macro.CARBS;
                } else if (tag.equals("TAG_FATS_RATIO_PICKER")) {
                    macro = Macro.FATS;
                }

                goalCalculator.setCustomRatio(macro, numberInput);

                // Warnings are checked in order: with a complete 100% split, a value of 75 or more
                // or below 10 is flagged, e.g. 80/10/10; otherwise a 0 entry on an incomplete
                // split warns that the total is short. A 0 on a 100% total gets the first warning,
                // not the second.
                if ((numberInput >= 75 || numberInput < 10)
                        && goalCalculator.getRatioTotal() == 100) {
                    showToastResId(R.string.warning_suspicious_ratio);
                } else if (numberInput == 0 && goalCalculator.getRatioTotal() < 100) {
                    showToastResId(R.string.warning_ratio_incomplete);
                }

                // Redisplays all three ratios from goalCalculator; onRatioChanged then shows or
                // hides the results depending on their total.
                onRatioChanged(goalCalculator.getProteinsRatio(),
                        goalCalculator.getCarbsRatio(),
                        goalCalculator.getFatsRatio());

                // A custom ratio matches no preset diet, so no diet stays highlighted and the
                // ratios are marked as custom.
                resetDietTextColors();
                updateRatioTextColors(true);
            } catch (Exception e) {
                AppLogger.logErrorWithException(TAG, "Input measurement not valid: " + value, e);
            }
        }
    }

    /**
     * True for any of the three macro ratio picker tags; these strings must stay equal to the tags
     * used in onRatioClicked and onConfirmAction.
     */
    public final boolean isRatioPickerTag(NumberPickerDialog fragment) {
        return ("TAG_CARBS_RATIO_PICKER".equals(fragment.getTag()) || "TAG_PROTEINS_RATIO_PICKER".equals(fragment.getTag())
                || "TAG_FATS_RATIO_PICKER".equals(fragment.getTag()));
    }

    @Override
    public void onCancelAction(NumberPickerDialog fragment) {
        AppLogger.logDebug(TAG, "NumberPicker.onCancelAction()");
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Filters picker text as it is typed and returns the text to keep; any pending toast is
     * cancelled first so only the newest warning shows.
     */
    @Override
    public String formatInput(NumberPickerDialog fragment, String value) {
        cancelToast();
        String result = value;
        //noinspection ConstantConditions
        if ("TAG_WEIGHT_CHANGE_PICKER".equals(fragment.getTag())) {
            //check for more than 1 minus sign at the beginning of the string
            int firstPosition = value.indexOf("-");
            int lastPosition = value.lastIndexOf("-");
            // A second minus drops the last typed character, so "-5-" becomes "-5"; a single minus
            // typed after digits is moved to the front, so "12-" becomes "-12".
            if (firstPosition != -1 && lastPosition != -1 && firstPosition != lastPosition) {
                //remove the last typed minus sign
                result = value.substring(0, (value.length() - 1));
                showToastWithResId(R.string.number_already_negative);
            } else if (firstPosition > 0) {
                //re position the minus sign at the beginning
                result = "-" + value.substring(0, firstPosition) + value.substring(firstPosition + 1);
            }

            // A lone sign or empty text is kept as is. Magnitudes of 100 or more are refused by
            // dropping the last character of the raw value, so "100" becomes "10"; from 40 to 99
            // the value is kept with a warning, e.g. "45".
            if (!TextUtils.isEmpty(result) && !result.equals("-")) {
                if (Math.abs(Integer.parseInt(result)) >= 100) {
                    showToast(getString(R.string.warning_percentage_invalid, result), 1);
                    result = value.substring(0, (value.length() - 1));
                } else if (Math.abs(Integer.parseInt(result)) >= 40) {
                    showToastResId(R.string.warning_large_percentage);
                }
            }

            AppLogger.logDebug(TAG, "formatWeightChangePercentage() " + value + " -> " + result);
        } else if (isRatioPickerTag(fragment)) {
            //check if the string starts with 0
            if (value.startsWith("0") && value.length() > 1) {
                // A single leading zero is dropped, so "05" becomes "5", while "0" alone is kept
                // as a valid 0%.
                result = value.substring(1);
            }

            // Values above 100 drop the last typed character, so "101" becomes "10"; 100 itself is
            // allowed.
            if (!TextUtils.isEmpty(result) && (Integer.parseInt(result) > 100)) {
                showToast(getString(R.string.warning_percentage_invalid, result), 1);
                result = value.substring(0, (value.length() - 1));
            }

            AppLogger.logDebug(TAG, "formatMacroPercentage() " + value + " -> " + result);
        }

        AppLogger.logDebug(TAG, "formatNumber() " + value + " -> " + result);
        return result;
    }

    /**
     * Recomputes the current BMR, TDEE and macros from the three settings fields, filling any
     * still-null field from calculatorInput first. When calculate returns null nothing is written,
     * so the previous values stay visible.
     */
    public final void refreshCurrentViews() {
        AppLogger.logDebug(TAG, "refreshCurrentViews()");

        if (bmrFormula == null) {
            bmrFormula = calculatorInput.getBmrFormula();
        }
        currentCalculator.setBmrFormula(bmrFormula);

        if (activityLevel == null) {
            activityLevel = calculatorInput.getActivityLevel();
        }
        currentCalculator.setActivityLevel(activityLevel);

        if (diet == null) {
            diet = calculatorInput.getDiet();
        }

        currentCalculator.setDiet(diet);
        if (currentCalculator.calculate() != null) {
            CaloriesCalculator.CaloriesResult result = currentCalculator.getResult();
            // BMR is shown with no decimal places, while the other figures use the result's own
            // text.
            bmrValueTv.setText(FormatUtils.formatDecimal(result.getBmr(), 0));
            tdeeValueTv.setText(result.getTdeeText());
            proteinsTv.setText(result.getProteinsText());
            carbsTv.setText(result.getCarbsText());
            fatsTv.setText(result.getFatsText());
        }
    }

    /**
     * @param weightPerc Weight percentage applied to the target weight. Positive values increase it,
     *                   negative values reduce it.
     */
    public final void onWeightGoalChanged(View weightGroup, TextView textView, TextView valueTextView, int weightPerc) {
        // Null views return without touching colours, the animation or the goal.
        if (textView == null || valueTextView == null) {
            return;
        }

        // Every weight-goal label returns to the default colour before the chosen percentage and
        // value pair is highlighted, so exactly one option stays marked.
        for (TextView tv : weightGoalTextViews) {
            tv.setTextColor(getPrimaryTextColor());
        }

        textView.setTextColor(getPrimaryColor());
        valueTextView.setTextColor(getPrimaryColor());

        // The goal is stored only when the pulse ends, so the step change and goal refresh follow
        // the animation rather than the click itself.
        ObjectAnimator wGoalAnim = ViewAnimations.pulse(weightGroup, 1);

        wGoalAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Advances the step display before refreshGoalViews, which fills the goal views
                // only while the result step is showing.
                stepAnimator.onWeightGoalChanged();
                AppLogger.logDebug(TAG, "onWeightGoalChanged() " + weightPerc);
                goalCalculator.setWeightChangePerc(weightPerc);
                refreshGoalViews();
            }
        });
        wGoalAnim.start();
    }

    /**
     * Shows the three macro percentages and pulses them together; once the set ends, a total of
     * exactly 100 reveals the results and refreshes the goal values, and any other total hides
     * them, e.g. 30/40/20 sums to 90.
     */
    public final void onRatioChanged(int proteinPerc, int carbPerc, int fatPerc) {
        AppLogger.logDebug(TAG, "onRatioChanged() proteinRatio: " + proteinPerc + ", carbsRatio: " + carbPerc +
                ", fatsRatio: " + fatPerc);

        proteinsRatioTv.setText(proteinPerc + "%");
        carbsRatioTv.setText(carbPerc + "%");
        fatsRatioTv.setText(fatPerc + "%");


        ObjectAnimator proteinAnim = ViewAnimations.pulse(proteinsRatioTv, 1);
        ObjectAnimator carbsAnim = ViewAnimations.pulse(carbsRatioTv, 1);
        ObjectAnimator fatAnim = ViewAnimations.pulse(fatsRatioTv, 1);

        AnimatorSet set = new AnimatorSet();

        set.playTogether(proteinAnim, carbsAnim, fatAnim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The total is read when the animation ends, so it reflects the latest
                // setCustomRatio or setDiet call.
                switch (goalCalculator.getRatioTotal()) {
                    case 100:
                        stepAnimator.onRatioChanged(premium);
                        refreshGoalViews();
                        break;
                    default:
                        stepAnimator.hideResults();
                        break;
                }
            }
        });

        set.start();
    }

    /**
     * Fills the goal TDEE and macro views only while the result step is showing, goalCalculator
     * exists and calculate returns non-null; otherwise the views keep their old text.
     */
    public final void refreshGoalViews() {
        AppLogger.logDebug(TAG, "refreshGoalViews()");

        if (stepAnimator.isResultShowing()) {
            if (goalCalculator != null && goalCalculator.calculate() != null) {
                stepAnimator.refreshGoalViews();

                CaloriesCalculator.CaloriesResult result = goalCalculator.getResult();
                goalTdeeValueTv.setText(result.getTdeeText());
                goalProteinsTv.setText(result.getProteinsText());
                goalCarbsTv.setText(result.getCarbsText());
                goalFatsTv.setText(result.getFatsText());
            }
        }
    }

    /**
     * true marks the ratios as a custom split in the primary colour; false returns them to the
     * default text colour, as after picking a preset diet.
     */
    public final void updateRatioTextColors(boolean isCustom) {
        int proteinTextColor;
        int carbTextColor;
        int fatTextColor;

        if (isCustom) {
            proteinTextColor = getPrimaryColor();
            carbTextColor = getPrimaryColor();
            fatTextColor = getPrimaryColor();
        } else {
            proteinTextColor = getPrimaryTextColor();
            carbTextColor = getPrimaryTextColor();
            fatTextColor = getPrimaryTextColor();
        }

        proteinsRatioTv.setTextColor(proteinTextColor);
        carbsRatioTv.setTextColor(carbTextColor);
        fatsRatioTv.setTextColor(fatTextColor);
    }

    @OnClick({R.id.cc_diet_standard_tv, R.id.cc_diet_bb_tv, R.id.cc_diet_keto_tv, R.id.cc_diet_low_carbs_tv,
            R.id.cc_diet_low_fats_tv, R.id.cc_diet_zone_tv})
    public void onDietClicked(TextView view) {
        // This local diet goes only to goalCalculator and shadows the field, which drives
        // currentCalculator.
        Diet diet;
        switch (view.getId()) {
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
            // The default branch covers the standard diet button.
            default:
                diet = Diet.STANDARD;
                break;
        }

        // The ratios are read back from goalCalculator after setDiet, so onRatioChanged shows
        // whatever split that diet assigns and decides whether results appear.
        goalCalculator.setDiet(diet);
        onRatioChanged(goalCalculator.getProteinsRatio(),
                goalCalculator.getCarbsRatio(),
                goalCalculator.getFatsRatio());

        resetDietTextColors();
        view.setTextColor(getPrimaryColor());

        ViewAnimations.pulse(view, 1).start();
        // A preset diet replaces any custom split, so the ratio labels lose their custom
        // highlight.
        updateRatioTextColors(false);
    }

    @OnClick({R.id.cc_macro_ratio_proteins_group, R.id.cc_macro_ratio_carbs_group,
            R.id.cc_macro_ratio_fats_group})
    public void onRatioClicked(View ratioGroup) {
        if (!numberPicker.canShow()) {
            return;
        }

        // -1 marks an unmatched id; the picker opens only when one of the three groups has set a
        // title.
        int titleResourceId = -1;
        String value = "";
        String tag = null;
        switch (ratioGroup.getId()) {
            case R.id.cc_macro_ratio_proteins_group:
                titleResourceId = R.string.proteins;
                // Prefills with the current ratio as text, so 30 becomes "30".
                value = "" + goalCalculator.getProteinsRatio();
                tag = "TAG_PROTEINS_RATIO_PICKER";
                break;
            case R.id.cc_macro_ratio_carbs_group:
                titleResourceId = R.string.carbs;
                value = "" + goalCalculator.getCarbsRatio();
                tag = "TAG_CARBS_RATIO_PICKER";
                break;
            case R.id.cc_macro_ratio_fats_group:
                titleResourceId = R.string.fats;
                value = "" + goalCalculator.getFatsRatio();
                tag = "TAG_FATS_RATIO_PICKER";
                break;
        }

        if (titleResourceId != -1) {
            numberPicker.setListener(null);
            numberPicker.setTitle(getString(titleResourceId));
            numberPicker.setValue(value);

            // Ratios are non-negative, so sign entry is turned off, unlike the weight-change
            // picker.
            numberPicker.setSignDisabled(true);
            // The tag tells onConfirmAction and formatInput which macro the value belongs to.
            numberPicker.show(getSupportFragmentManager(), tag);
        }
    }

    @OnClick(R.id.cc_tdee_group)
    public void onTdeeGroupClicked(View tdeeGroup) {
        // Counts taps, then opens the TDEE detail screen with the same input and a shared
        // transition on the tapped group.
        PrefHelper.increment2("com.valvino.bodydiary.TDEE_CLICKED_COUNT");
        startActivity(CaloriesCalculatorBaseActivity.createIntent(this, calculatorInput,
                        TdeeActivity.class),
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, tdeeGroup,
                        "transition_tdee").toBundle());
    }

    public final void resetDietTextColors() {
        for (TextView tv : dietButtons) {
            tv.setTextColor(getPrimaryTextColor());
        }
    }

    @OnClick(R.id.cc_go_premium_btn)
    public void onGoPremiumBtnClicked() {
        openGoPremiumActivity(false);
    }

    @OnClick(R.id.cc_start_btn)
    public void onStarButtonClicked() {
        // Counts starts, reveals the first step and creates a fresh goalCalculator from the same
        // input, so pressing start again discards earlier goal choices; the weight, diet and ratio
        // handlers all use goalCalculator, so this must run before any of them.
        PrefHelper.increment2("com.valvino.bodydiary.MACRO_CALC_START_COUNT");
        stepAnimator.onStartBtnClicked();
        goalCalculator = new CaloriesCalculator();
        goalCalculator.init(calculatorInput);
    }

}
