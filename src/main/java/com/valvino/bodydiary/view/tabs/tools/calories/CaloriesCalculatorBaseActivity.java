package com.valvino.bodydiary.view.tabs.tools.calories;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.Diet;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;

import app.core.Callback;
import app.core.Result2;
import app.calories.CaloriesCalculator;
import app.backup.viewmodel.ProfileViewModel;
import app.log.AppLogger;

/**
 * Base class for the calories calculator screens.
 */
public abstract class CaloriesCalculatorBaseActivity extends RightSlidingActivityBase {


    /**
     * Shared default value for calculator fields. Note that parseInput uses -1, not this value, to
     * mean an extra is missing.
     */
    public static final int DEFAULT_VALUE = 0;


    /**
     * The model that contains all the variables of the calculation.
     */
    public CaloriesCalculator.CalculatorInput calculatorInput;

    /**
     * Source of the profile updates.
     */
    public ProfileViewModel profileProvider;

    /**
     * The loaded profile.
     */
    public Profile profile;

    /**
     * Creates an intent for the given activity class carrying the {@code calculatorInput} as extras.
     */
    public static Intent createIntent(Context context, CaloriesCalculator.CalculatorInput calculatorInput,
                                      Class<?> cls) {
        // The extra keys are spelled out here and again in parseInput. Both places must change
        // together, including the "EXTRA_WIGHT_KG" spelling, or values are lost in transit.
        Intent intent = new Intent(context, cls);

        intent.putExtra("EXTRA_WIGHT_KG", calculatorInput.weightInKg);
        intent.putExtra("EXTRA_HEIGHT_CM", calculatorInput.heightInCm);
        intent.putExtra("EXTRA_AGE", calculatorInput.age);
        intent.putExtra("EXTRA_FAT_PERC", calculatorInput.bodyFatPercentage);
        intent.putExtra("EXTRA_IS_MALE", calculatorInput.isMan);
        // Enums travel as ordinals. Reordering ActivityLevel or BMRFormula changes what an index
        // already stored in an intent maps to.
        intent.putExtra("EXTRA_ACTIVITY_LEVEL_INDEX", calculatorInput.activityLevel.ordinal());
        intent.putExtra("EXTRA_BMR_FORMULA_INDEX", calculatorInput.bmrFormula.ordinal());

        return intent;
    }

    /**
     * Parses the calculator input from the intent extras.
     *
     * @return The instance of {@link CaloriesCalculator.CalculatorInput} if the required extras are present.
     * {@code null} otherwise.
     */
    public CaloriesCalculator.CalculatorInput parseInput(Intent intent) {
        // -1 means "absent". A real value of exactly -1 would be read the same way as a missing
        // extra.
        double weightInKg = intent.getDoubleExtra("EXTRA_WIGHT_KG", -1);
        double heightInCm = intent.getDoubleExtra("EXTRA_HEIGHT_CM", -1);
        int age = intent.getIntExtra("EXTRA_AGE", -1);
        double bodyFatPercentage = intent.getDoubleExtra("EXTRA_FAT_PERC", -1);
        // If the extra is missing, the user is read as male.
        boolean isMan = intent.getBooleanExtra("EXTRA_IS_MALE", true);
        int activityLevelIndex = intent.getIntExtra("EXTRA_ACTIVITY_LEVEL_INDEX", -1);
        int bmrFormulaIndex = intent.getIntExtra("EXTRA_BMR_FORMULA_INDEX", -1);

        //Check that the body measurements are present
        if (weightInKg != -1 && heightInCm != -1 && age != -1 && bodyFatPercentage != -1) {

            // The activity level and BMR formula indices are not checked against -1. A missing
            // index is handed straight to fromIndex. The diet always starts as STANDARD, because
            // it is never put into the intent.
            return new CaloriesCalculator.CalculatorInput(BmrCalculator.BMRFormula.fromIndex(bmrFormulaIndex),
                    weightInKg, heightInCm, age, bodyFatPercentage, isMan,
                    ActivityLevel.fromIndex(activityLevelIndex), Diet.STANDARD);
        }
        // Returns null when any of weight, height, age or body fat is missing, so callers must
        // handle null.
        return null;

    }

    /**
     * Called when the profile has been loaded.
     */
    public void onProfileLoaded(Profile profile) {
        AppLogger.logDebug(getTag(), "onProfileLoaded()");

        this.profile = profile;
    }


    @Override
    public void onDestroy() {
        if (profileProvider != null) {
            // Removes the observer registered by the method reference this::onProfileLoaded.
            // Whether this matches depends on how removeProfileObservers compares the callbacks it
            // is given.
            profileProvider.removeProfileObservers(this::onProfileLoaded);
        }
        super.onDestroy();
    }

    @OnClick
    public void onDiscardClicked() {
        onBackPressed();
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }
}
