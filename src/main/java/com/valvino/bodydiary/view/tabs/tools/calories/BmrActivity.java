/*
 * Runs the BMR calculator screen. onCreate reads the calculator input from the launching intent
 * and closes the screen when it is missing. It then fills the three formula rows and the weight,
 * height, age, gender and body-fat labels, and starts observing the current profile. Each profile
 * load takes the formula index stored in the profile, recomputes the BMR through updateBmrText and
 * attaches a toggle group to the three check boxes. updateBmrText reads calculatorInput, so it
 * relies on onCreate having set that field first.
 */
package com.valvino.bodydiary.view.tabs.tools.calories;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.controller.calories.BmrCalculator.BMRFormula;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

import app.core.FormatUtils;
import app.units.UnitFormat;
import app.ui.widget.group.ToggleGroupHelper;
import app.log.AppLogger;
import app.ui.animation.BmrFormulaCallback;
import app.backup.viewmodel.ProfileViewModel;

public class BmrActivity extends CaloriesCalculatorBaseActivity {

    /**
     * Returned by getTag and passed as the tag to every AppLogger call in this class.
     */
    public static final String TAG = BmrActivity.class.getSimpleName();

    /**
     * Set from the profile's stored index in onProfileLoaded; if it is still null, updateBmrText
     * takes the formula from calculatorInput.
     */
    public BMRFormula bmrFormula;
    /**
     * Copied from calculatorInput in onCreate; it is never re-derived from the profile.
     */
    public boolean isMale;

    /**
     * For age, weight, height and bodyFat, 0 means "not set": updateBmrText replaces any zero with
     * the matching input value, so a real 0 can never be kept.
     */
    public int age;
    public double weight;
    public double height;
    public double bodyFat;

    @BindView(R.id.bmr_tv)
    public TextView bmrTv;

    @BindView(R.id.bmr_f1_name_tv)
    public TextView f1NameTv;

    @BindView(R.id.bmr_f2_name_tv)
    public TextView f2NameTv;

    @BindView(R.id.bmr_f3_name_tv)
    public TextView f3NameTv;

    @BindView(R.id.bmr_f1_cb)
    public CheckBox f1Cb;

    @BindView(R.id.bmr_f2_cb)
    public CheckBox f2Cb;

    @BindView(R.id.bmr_f3_cb)
    public CheckBox f3Cb;

    @BindView(R.id.bmr_f1_description_tv)
    public TextView f1DescriptionTv;

    @BindView(R.id.bmr_f2_description_tv)
    public TextView f2DescriptionTv;

    @BindView(R.id.bmr_f3_description_tv)
    public TextView f3DescriptionTv;

    @BindView(R.id.bmr_weight_tv)
    public TextView weightTv;

    @BindView(R.id.bmr_height_tv)
    public TextView heightTv;

    @BindView(R.id.bmr_age_tv)
    public TextView ageTv;

    @BindView(R.id.bmr_gender_tv)
    public TextView genderTv;

    @BindView(R.id.bmr_fat_tv)
    public TextView fatTv;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before parsing input or observing the profile, so none of the labels are filled
        // on this path.
        if (!checkAppInitialized()) return;

        // A null result is treated as missing parameters: the event is logged and the screen
        // finishes before any view is touched.
        this.calculatorInput = parseInput(getIntent());
        if (this.calculatorInput == null) {
            AppLogger.logAtLevel(3, TAG, "Missing one or more input parameters");
            finish();
            return;
        }

        this.profileProvider = new ViewModelProvider(this).get(ProfileViewModel.class);
        // onProfileLoaded is the observer callback and runs once for each profile value delivered.
        this.profileProvider.observeProfile2(this, AppSettings.getCurrentProfileId(), this::onProfileLoaded);

        isMale = calculatorInput.isMan;

        // all the formulas
        final BMRFormula f1 = BMRFormula.values()[0];
        f1NameTv.setText(f1.getName());
        f1DescriptionTv.setText(getString(R.string.bmr_formula_man_woman, f1.getMenFormula(), f1.getWomenFormula()));

        final BMRFormula f2 = BMRFormula.values()[1];
        f2NameTv.setText(f2.getName());
        f2DescriptionTv.setText(getString(R.string.bmr_formula_man_woman, f2.getMenFormula(), f2.getWomenFormula()));

        final BMRFormula f3 = BMRFormula.values()[2];
        f3NameTv.setText(f3.getName());
        f3DescriptionTv.setText(getString(R.string.bmr_formula_man_woman, f3.getMenFormula(), f3.getWomenFormula()));

        // weight info; unit 1 converts kg to pounds, any other unit to stones
        String weightString = UnitFormat.formatOptionalUnit(0, calculatorInput.weightInKg, true);
        if (AppSettings.getUnit() != 0)
            weightString = weightString + "\n" + UnitFormat.formatOptionalUnit(AppSettings.getUnit(), AppSettings.getUnit() == 1 ? calculatorInput.weightInKg / 0.45359237 : calculatorInput.weightInKg / 6.35029318, true);
        weightTv.setText(weightString);

        // height info; cm converted to inches
        String heightString = UnitFormat.formatOptionalUnit(0, calculatorInput.heightInCm, true);
        if (AppSettings.getUnit() != 0)
            heightString = heightString + "\n" + UnitFormat.toFeetAndInches(calculatorInput.heightInCm / 2.54);
        heightTv.setText(heightString);

        ageTv.setText(String.valueOf(calculatorInput.age));

        genderTv.setText(calculatorInput.isMan ? R.string.male : R.string.female);

        // The percent sign is appended after formatting, so it is not part of the FormatUtils
        // output.
        fatTv.setText(FormatUtils.formatDecimal(calculatorInput.bodyFatPercentage, 3) + "%");
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_bmr_activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bmr;
    }

    @Override
    public int getScreenTitleRes() {
        return R.string.bmr_calculator;
    }

    @Override
    public void onProfileLoaded(final Profile profile) {
        AppLogger.logDebug(TAG, "onProfileLoaded()");

        this.profile = profile;

        // The same stored index is also passed to ToggleGroupHelper below, so the computed formula
        // and the checked box start out matching.
        bmrFormula = BMRFormula.fromIndex(profile.getBmrFormula());
        updateBmrText();

        // Check boxes and enum values are paired by array position, so reordering either array
        // would attach a box to the wrong formula.
        new ToggleGroupHelper<>(new CheckBox[]{f1Cb, f2Cb, f3Cb}, BMRFormula.values(), profile.getBmrFormula(), new BmrFormulaCallback(this));
    }

    /**
     * Fills every unset field from calculatorInput, then computes the BMR and shows it formatted
     * with 0 as the decimal argument. It is public, so it can be called again after a field has
     * changed.
     */
    public final void updateBmrText() {

        // fallback to the input values for anything not set yet
        if (this.bmrFormula == null) this.bmrFormula = calculatorInput.bmrFormula;
        if (this.weight == 0) this.weight = calculatorInput.weightInKg;
        if (this.height == 0) this.height = calculatorInput.heightInCm;
        if (this.age == 0) this.age = calculatorInput.age;
        if (this.bodyFat == 0) this.bodyFat = calculatorInput.bodyFatPercentage;

        // isMale goes in unchanged, so gender always follows the intent input, not the profile.
        final double bmr = BmrCalculator.calculateBmr(this.bmrFormula, this.weight, this.height, this.age, this.bodyFat, this.isMale);
        bmrTv.setText(FormatUtils.formatDecimal(bmr, 0));
    }
}
