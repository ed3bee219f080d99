/*
 * Converts weight, height, age, lean body mass and sex into a basal metabolic rate using one of
 * three formulas chosen by the BMRFormula enum. calculateBmr selects the formula with a switch and
 * truncates the double result to an int. Where the formula cannot be applied, it returns -1.
 * BMRFormula.fromIndex turns a stored position into a formula, falling back to
 * DefaultSettings.defaultBmrFormula when the index is out of range. Each constant also carries a
 * display name and readable formula strings for men and women.
 */
package com.valvino.bodydiary.controller.calories;

import androidx.annotation.Keep;

import app.log.AppLogger;
import app.settings.DefaultSettings;

public class BmrCalculator {

    public static final String TAG = BmrCalculator.class.getSimpleName();

    /**
     * Callers must check for -1, which KATCH_MCARDLE returns when leanBodyMass is 0 or less.
     */
    public static int calculateBmr(BMRFormula bmrFormula, double weight, double height, int age, double leanBodyMass, boolean isMale) {
        AppLogger.logDebug(TAG, "calculate() BMRFormula: " + bmrFormula);
        double bmr;

        switch (bmrFormula) {
            case MIFFLIN_ST_JEOR:
                // Worked example for a male: weight 70, height 175, age 30 gives 700 + 1093.75 -
                // 150 + 5 = 1648.75, which becomes 1648.
                bmr = (10 * weight) + (6.25 * height) - (5 * age) + (isMale ? 5 : -161);
                break;
            case HARRIS_BENEDICT_REVISED:
                if (isMale) {
                    bmr = (13.397 * weight) + (4.799 * height) - (5.677 * age) + 88.362;
                } else {
                    bmr = (9.247 * weight) + (3.098 * height) - (4.330 * age) + 447.593;
                }
                break;
            case KATCH_MCARDLE:
                if (leanBodyMass > 0) { // LBM is required
                    // leanBodyMass is divided by 100, so it is used as a percentage; with 20 and
                    // weight 80 this gives 370 + 21.6 × 0.8 × 80 = 1752.4, which becomes 1752.
                    bmr = 370 + 21.6 * (1 - leanBodyMass / 100) * weight;
                } else {
                    bmr = -1;
                }
                break;
            default:
                bmr = -1;

        }

        // The int cast drops the fractional part rather than rounding, and it leaves the -1 result
        // unchanged.
        return (int) bmr;
    }

    @Keep
    public enum BMRFormula {

        MIFFLIN_ST_JEOR(
                "Mifflin-St Jeor (1990)",
                "BMR = 10W + 6.25H - 5A + 5",
                "BMR = 10W + 6.25H - 5A - 161"
        ),

        HARRIS_BENEDICT_REVISED(
                "Harris-Benedict Revised (1984)",
                "BMR = 13.397W + 4.799H - 5.677A + 88.362",
                "BMR = 9.247W + 3.098H - 4.330A + 447.593"
        ),

        KATCH_MCARDLE(
                "Katch-McArdle",
                "BMR = 370 + 21.6(1 - F)W",
                "BMR = 370 + 21.6(1 - F)W"
        );

        private final String name;
        private final String menFormula;
        private final String womenFormula;

        BMRFormula(String name, String menFormula, String womenFormula) {
            this.name = name;
            this.menFormula = menFormula;
            this.womenFormula = womenFormula;
        }

        /**
         * Maps a position in values() to a constant, so 0 to 2 follow the declaration order; a
         * negative index or one of 3 or more returns the default formula.
         */
        public static BMRFormula fromIndex(int index) {
            if (index >= 0 && index < BMRFormula.values().length) {
                return BMRFormula.values()[index];
            }
            return DefaultSettings.defaultBmrFormula;
        }

        public String getMenFormula() {
            return menFormula;
        }

        public String getName() {
            return name;
        }

        public String getWomenFormula() {
            return womenFormula;
        }
    }

}
