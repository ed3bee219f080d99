package com.valvino.bodydiary.controller;

import androidx.annotation.Keep;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;

import app.util.StringHelper;
import app.log.AppLogger;

import java.util.Locale;

public class FatCalculator {

    public static final String TAG = FatCalculator.class.getSimpleName();

    /**
     * Gender 0 is male and any other value female. Ages above 17 use the adult coefficients and
     * everything else the child ones. Example: adult male with BMI 25 and age 30 gives 1.2*25 +
     * 0.23*30 - 16.2 = 20.7.
     */
    public static double computeFatPercentage(double bmi, int age, int gender) {

        final double coeff;
        final double constant;
        final double ageCoeff;
        boolean isAgeFactorPositive;
        boolean isConstantPositive;
        boolean isMale = gender == 0;

        // Adult
        if (age > 17) {

            coeff = 1.2;
            ageCoeff = 0.23;

            constant = isMale ? 16.2 : 5.4;
            isAgeFactorPositive = true;
            isConstantPositive = false;

        } else {

            // Children
            coeff = 1.51;
            ageCoeff = 0.7;

            constant = isMale ? 2.2 : 1.4;
            isAgeFactorPositive = false;
            // Only gender 1 adds the child constant, so any other non-zero gender subtracts the
            // female constant.
            isConstantPositive = gender == 1;

        }

        //FORMULA: Fat% = (coefficient × BMI) ± (age coefficient × Age) ± constant

        double fatPercentage = (isConstantPositive ? 1 : -1) * constant
                + ((isAgeFactorPositive ? 1 : -1) * ageCoeff * age + coeff * bmi);

        AppLogger.logInfo(TAG, "compute() " + fatPercentage + "% from bmi " + bmi + ", age " + age + ", gender "
                + (isMale ? "male" : "female")
        );

        // An infinite bmi gives an infinite result: return 0 instead
        if (fatPercentage == Double.NEGATIVE_INFINITY || fatPercentage == Double.POSITIVE_INFINITY) {
            String errorMessage = "Failed to calculate fatPerc with bmi: " + bmi + ", age: " + age + " gender: " + gender + ". Returning 0";
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt(
                        errorMessage,
                        AppLogger.crashlytics,
                        TAG
                );
            }
            // Zero falls into category C1 in getCategoryForValue, not into an error state.
            return 0;
        }

        return fatPercentage;
    }

    /**
     * Determines the fat category for a specific value
     */
    public static FatCategory getCategoryForValue(double value, int gender) {

        AppLogger.logDebug(TAG, "getCategoryForValue() " + value + ", " + gender);

        try {

            // Rounding to one decimal means 5.04 becomes 5.0 and stays in C1 for males, while 5.06
            // becomes 5.1 and moves to C2.
            value = Float.parseFloat(
                    String.format(
                            Constants.LOCALE,
                            // Format the value with only 1 decimal value, in order to parse later this float with
                            // only 1 decimal value
                            "%.1f",
                            value
                    )
            );

            // In french the ',' symbol is used as decimal separator while in English the '.' symbol.
            // The user may have set his device language as English but his device decimal separator is set as ','
        } catch (Exception e) {
            // If this parse also fails, the original unrounded value is used for the category.
            try {
                value = Float.parseFloat(
                        String.format(
                                Locale.FRANCE,
                                // Format the value with only 1 decimal value, in order to parse later this float with
                                // only 1 decimal value
                                "%.1f",
                                value
                        )
                );
            } catch (Exception ignored) {
            }
        }

        // Bounds are inclusive and checked in ascending order, so each category covers the range
        // above the previous maximum. Any gender other than 0 uses the women's limits.
        if (gender == 0) {

            if (value <= FatCategory.C1.maxM) return FatCategory.C1;
            if (value <= FatCategory.C2.maxM) return FatCategory.C2;
            if (value <= FatCategory.C3.maxM) return FatCategory.C3;
            if (value <= FatCategory.C4.maxM) return FatCategory.C4;
            if (value <= FatCategory.C5.maxM) return FatCategory.C5;

        } else {

            if (value <= FatCategory.C1.maxW) return FatCategory.C1;
            if (value <= FatCategory.C2.maxW) return FatCategory.C2;
            if (value <= FatCategory.C3.maxW) return FatCategory.C3;
            if (value <= FatCategory.C4.maxW) return FatCategory.C4;
            if (value <= FatCategory.C5.maxW) return FatCategory.C5;

        }

        // Reached for values above 100 and for NaN, since NaN fails every comparison.
        return FatCategory.C6;

    }

    /**
     * Constant order matters because the thresholds must ascend for the checks above to work.
     */
    @Keep
    @SuppressWarnings("unused")
    public enum FatCategory {

        C1(5, 15, R.string.bfp_1_category),
        C2(8, 18, R.string.bfp_2_category),
        C3(12, 22, R.string.bfp_3_category),
        C4(20, 30, R.string.bfp_4_category),
        C5(30, 40, R.string.bfp_5_category),
        C6(100, 100, R.string.bfp_6_category);

        public final int maxM;
        public final int maxW;
        public final int stringResId;

        FatCategory(int maxM, int maxW, int stringResId) {
            this.maxM = maxM;
            this.maxW = maxW;
            this.stringResId = stringResId;
        }

        public int getMaxM() {
            return maxM;
        }

        public int getMaxW() {
            return maxW;
        }

        public int getStringResId() {
            return stringResId;
        }
    }

}
