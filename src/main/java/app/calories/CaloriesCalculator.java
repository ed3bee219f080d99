/*
 * Computes a daily calorie target and gram amounts of protein, carbs and fat from a profile. init
 * stores a CalculatorInput and copies its formula, activity level and diet into the calculator's
 * own fields, which loads the diet's percentage split. setCustomRatio and setWeightChangePerc then
 * adjust that state. calculate reads these fields rather than the input: it computes BMR at the
 * target weight, turns it into TDEE through TdeeCalculator and then into grams through
 * MacroCalculator. It stores its outcome in result, which stays null when it refuses to run.
 */
package app.calories;

import android.util.Log;

import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.datasource.model.ActivityLevel;
import com.valvino.bodydiary.datasource.model.Diet;
import com.valvino.bodydiary.datasource.model.Macro;

import app.core.FormatUtils;
import app.settings.DefaultSettings;
import app.log.AppLogger;
import app.util.StringHelper;

/**
 * Turns profile input into BMR, TDEE and gram amounts for each macro; the percentage ratios must
 * add up to 100 before calculate will run.
 */
public class CaloriesCalculator {

    public static final String TAG = "a";

    /**
     * Set by init and setDiet; calculate only logs it, because the grams come from the three ratio
     * fields below.
     */
    public Diet diet;
    public BmrCalculator.BMRFormula bmrFormula;
    public ActivityLevel activityLevel;
    /**
     * Percentage added to the current weight to get targetWeightKg; kept for getWeightChangePerc
     * and the log in calculate.
     */
    public int weightChangePerc;
    /**
     * Weight given to the BMR formula; setWeightChangePerc derives it, and it equals the input
     * weight at 0 percent.
     */
    public double targetWeightKg;
    /**
     * When nonzero, calculate uses it as TDEE as it is, skips the BMR step and reports a BMR of 0;
     * no method in this class assigns it.
     */
    public int tdeeOverride;

    /**
     * Last value returned by calculate; cleared at the start of each call.
     */
    public CaloriesResult result;
    /**
     * Percent shares of the calories; calculate needs them to add up to exactly 100.
     */
    public int proteinsRatio, carbsRatio, fatsRatio;
    /**
     * Null until init; calculate and setWeightChangePerc both read it.
     */
    public CalculatorInput input;

    /**
     * Holds the raw profile values; the calculator reads weight, height, age, body fat and sex
     * straight from these public fields.
     */
    public static class CalculatorInput {
        //input
        public BmrCalculator.BMRFormula bmrFormula;
        public double weightInKg;
        public double heightInCm;
        public int age;
        public double bodyFatPercentage;
        public boolean isMan;
        public ActivityLevel activityLevel;
        public Diet diet;

        public CalculatorInput(BmrCalculator.BMRFormula bmrFormula, double weightInKg, double heightInCm, int age, double bodyFatPercentage, boolean isMan, ActivityLevel activityLevel, Diet diet) {
            this.bmrFormula = bmrFormula;
            this.weightInKg = weightInKg;
            this.heightInCm = heightInCm;
            this.age = age;
            this.bodyFatPercentage = bodyFatPercentage;
            this.isMan = isMan;
            this.activityLevel = activityLevel;
            this.diet = diet;
        }

        public double getWeight() {
            return weightInKg;
        }

        public BmrCalculator.BMRFormula getBmrFormula() {
            return bmrFormula;
        }

        public ActivityLevel getActivityLevel() {
            return activityLevel;
        }

        public Diet getDiet() {
            return diet;
        }

        @Override
        public String toString() {
            return "Input{" +
                    "formula=" + bmrFormula +
                    ", weightInKg=" + weightInKg +
                    ", heightInCm=" + heightInCm +
                    ", age=" + age +
                    ", bodyFatPercentage=" + bodyFatPercentage +
                    ", isMan=" + isMan +
                    ", activityLevel=" + activityLevel +
                    ", diet=" + diet +
                    '}';
        }
    }


    /**
     * Immutable output of calculate: BMR and TDEE in calories, and the three macros in whole
     * grams.
     */
    public static class CaloriesResult {

        public final double bmr;
        public final double tdee;
        public final int proteins, carbs, fats;

        public CaloriesResult(double bmr, double tdee, int proteins, int carbs, int fats) {
            this.bmr = bmr;
            this.tdee = tdee;
            this.proteins = proteins;
            this.carbs = carbs;
            this.fats = fats;
        }

        public double getBmr() {
            return bmr;
        }

        /**
         * Asks FormatUtils for 0 decimal places; the three macro getters below do the same.
         */
        public String getTdeeText() {
            return FormatUtils.formatDecimal(tdee, 0);
        }

        public String getProteinsText() {
            return FormatUtils.formatDecimal(proteins, 0);
        }

        public String getCarbsText() {
            return FormatUtils.formatDecimal(carbs, 0);
        }

        public String getFatsText() {
            return FormatUtils.formatDecimal(fats, 0);
        }

        @Override
        public String toString() {
            return "CaloriesResult{" +
                    "bmr=" + bmr +
                    ", tdee=" + tdee +
                    ", proteins=" + proteins +
                    ", carbs=" + carbs +
                    ", fats=" + fats +
                    '}';
        }
    }

    /*
    **** CONTRACT ****
    - call init
    - call setCustomRatio() as many times you need
    - after changing ratio again if you need call calculate()

    - getRatioTotal() at any point to check the current total is 100
     */
    public CaloriesResult calculate() {
        // Cleared first, so getResult returns null after either early return below.
        result = null;

        if (input == null) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "call init() first");
            return null;
        }

        // Rejects totals both below and above 100; setCustomRatio can leave the total below 100,
        // for example when a ratio is set to 0.
        if (getRatioTotal() != 100) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, StringHelper.newBuilderStr("tot ratio is not 100%: ").append(getRatioTotal()).toString());
            return null;
        }

        AppLogger.logInfo(TAG, "[ start ]");

        // tdee starts as the override, and bmr stays 0 unless the block below runs.
        int bmr = 0, tdee = tdeeOverride;
        if (tdeeOverride == 0) {
            AppLogger.logDebug(TAG, StringHelper.newBuilderStr("calculate() weightInKg: ")
                    .append(input.weightInKg).append(" -> ").append(targetWeightKg).append(" (").append(weightChangePerc).append("%)")
                    .toString());
            // Uses targetWeightKg, not the current weight, so setWeightChangePerc changes the
            // BMR.
            bmr = BmrCalculator.calculateBmr(bmrFormula, targetWeightKg, input.heightInCm, input.age, input.bodyFatPercentage, input.isMan);
            AppLogger.logDebug(TAG, StringHelper.newBuilderStrIntStr("calculate() bmr: ", bmr, " (bmrFormula: ").append(bmrFormula).append(")").toString());
            // TdeeCalculator multiplies the BMR by the level's factor and truncates the product to
            // an int.
            tdee = TdeeCalculator.calculateTdee((int) bmr, activityLevel);
            AppLogger.logDebug(TAG, StringHelper.newBuilderStr("calculate() tdee: ").append(tdee).append(" (activityLevel: ").append(activityLevel).append(" ").append(activityLevel.getBmrFactor()).append(")").toString());
        }

        AppLogger.logDebug(TAG, StringHelper.newBuilderStr("diet ").append(diet).append(" ").append(diet.getProteinsPerc()).append(":").append(diet.getCarbsPerc()).append(":").append(diet.getFatsPerc()).toString());
        // Each macro gets tdee / 100 * ratio calories, divided by its calories per gram and
        // truncated. For example, a TDEE of 2000 at a ratio of 30 gives 600 calories before that
        // division.
        int proteins = MacroCalculator.calculateMacroGrams(Macro.PROTEINS, tdee, proteinsRatio);
        AppLogger.logDebug(TAG, StringHelper.newBuilderStrIntStr("calculate() proteins: ", proteins, " (ratio: ").append(proteinsRatio).append(")").toString());
        int carbs = MacroCalculator.calculateMacroGrams(Macro.CARBS, tdee, carbsRatio);
        AppLogger.logDebug(TAG, StringHelper.newBuilderStrIntStr("calculate() carbs: ", carbs, " (ratio: ").append(carbsRatio).append(")").toString());
        int fats = MacroCalculator.calculateMacroGrams(Macro.FATS, tdee, fatsRatio);
        AppLogger.logDebug(TAG, StringHelper.newBuilderStrIntStr("calculate() fats: ", fats, " (ratio: ").append(fatsRatio).append(")").toString());
        result = new CaloriesResult(bmr, tdee, proteins, carbs, fats);
        AppLogger.logDebug(TAG, StringHelper.newBuilderStr("calculate() result: ").append(result.toString()).toString());

        // Recomputes calories from the gram counts; it is only logged, and because each count was
        // truncated the sum can fall below tdee.
        int res1 = proteins * Macro.PROTEINS.getCalPerGram() + carbs * Macro.CARBS.getCalPerGram() + fats * Macro.FATS.getCalPerGram();
        AppLogger.logDebug(TAG, "calculate() check: EXPECTED: " + tdee + " CALCULATED: " + res1);

        AppLogger.logInfo(TAG, "[ end ]");

        return result;
    }


    /**
     * Must come before calculate or setWeightChangePerc, which read input; it resets the ratios
     * to the diet's values and the weight change to 0.
     */
    public void init(CalculatorInput input) {
        this.input = input;

        // Copied into the calculator's own fields, so later setter calls can change them without
        // touching input.
        setBmrFormula(input.bmrFormula);
        setActivityLevel((input.activityLevel));
        // setDiet replaces any custom ratios with the diet's split.
        setDiet(input.diet);
        // Must follow the assignment of input above, because it reads input.weightInKg; 0 makes
        // the target weight equal the current weight.
        setWeightChangePerc(0);
    }

    public void setActivityLevel(ActivityLevel activityLevel) {
        // NOT_SET falls back to the default level, so calculate always has a factor to apply.
        this.activityLevel = activityLevel == ActivityLevel.NOT_SET ? DefaultSettings.defaultActivityLevel : activityLevel;
        AppLogger.logDebug(TAG, StringHelper.newBuilderStr("setActivityLevel() ").append(this.activityLevel).toString());
    }

    public void setBmrFormula(BmrCalculator.BMRFormula bmrFormula) {
        AppLogger.logDebug(TAG, "setBmrFormula() " + bmrFormula);
        this.bmrFormula = bmrFormula;
    }

    /**
     * Sets one macro's percentage and rebalances the other two so the total returns to 100,
     * keeping their proportion where both are above 0. The other two are taken in cyclic order
     * (proteins, carbs, fats) as otherMacro1 and otherMacro2.
     */
    public void setCustomRatio(Macro macro, int newRatio) {
        // Snapshot used only for the log line.
        final int proteinsBefore = proteinsRatio, carbsBefore = carbsRatio, fatsBefore = fatsRatio;
        AppLogger.logInfo(TAG, "setCustomRatio() " + macro + " " + newRatio + ", current: " + proteinsBefore + ":" + carbsBefore + ":" + fatsBefore + " tot: " + getRatioTotal());

        int otherMacro1Ratio = -1, otherMacro2Ratio = -1;
        switch (macro) {
            case PROTEINS:
                proteinsRatio = newRatio;
                otherMacro1Ratio = carbsRatio;
                otherMacro2Ratio = fatsRatio;
                break;
            case CARBS:
                carbsRatio = newRatio;
                otherMacro1Ratio = fatsRatio;
                otherMacro2Ratio = proteinsRatio;
                break;
            case FATS:
                fatsRatio = newRatio;
                otherMacro1Ratio = proteinsRatio;
                otherMacro2Ratio = carbsRatio;
                break;
        }


        // A new ratio of 0 leaves the others untouched, so the total can drop below 100 and
        // calculate then returns null.
        if (newRatio != 0) {
            // Example: setting proteins to 40 with carbs 50 and fats 20 gives a tot of 110 and a
            // leftOver of 60. Carbs become (int)(50 * 60 / 70f) = 42 and fats take the remaining
            // 18, so 40 + 42 + 18 = 100.
            int tot = newRatio + otherMacro1Ratio + otherMacro2Ratio;
            if (tot > 100) {
                int leftOver = 100 - newRatio;
                if (otherMacro1Ratio > 0 && otherMacro2Ratio > 0) {
                    AppLogger.logDebug(TAG, "setCustomRatio() macro: " + macro + ", tot > 100, split proportionally, leftOver: " + leftOver);
                    // The first share is truncated and the second takes the remainder, so the pair
                    // sums to exactly leftOver.
                    otherMacro1Ratio = (int) (otherMacro1Ratio * leftOver / ((float)otherMacro1Ratio + (float)otherMacro2Ratio));
                    otherMacro2Ratio = leftOver - otherMacro1Ratio;
                }
                else if (otherMacro1Ratio > 0) {
                    AppLogger.logDebug(TAG, "setCustomRatio() macro: " + macro + ", tot > 100, adjust A");
                    otherMacro1Ratio = leftOver;
                }
                else if (otherMacro2Ratio > 0) {
                    AppLogger.logDebug(TAG, "setCustomRatio() macro: " + macro + ", tot > 100, adjust B");
                    otherMacro2Ratio = leftOver;
                }
            }
            else if (tot < 100) {
                int leftOver = 100 - newRatio;
                if (otherMacro1Ratio > 0 && otherMacro2Ratio > 0) {
                    AppLogger.logDebug(TAG, "setCustomRatio() macro: " + macro + ", tot < 100, split proportionally, leftOver: " + leftOver);
                    otherMacro1Ratio = (int) (otherMacro1Ratio * leftOver / ((float)otherMacro1Ratio + (float)otherMacro2Ratio));
                    otherMacro2Ratio = leftOver - otherMacro1Ratio;
                }
                else if (otherMacro1Ratio > 0) {
                    AppLogger.logDebug(TAG, "setCustomRatio() macro: " + macro + ", tot < 100, adjust B");
                    otherMacro2Ratio = leftOver - otherMacro1Ratio;
                }
                else if (otherMacro2Ratio > 0) {
                    AppLogger.logDebug(TAG, "setCustomRatio() macro: " + macro + ", tot < 100, adjust A");
                    otherMacro1Ratio = leftOver - otherMacro2Ratio;
                }
            }
        }

        // Writes the adjusted pair back in the same order the first switch read them.
        switch (macro) {
            case PROTEINS:
                carbsRatio = otherMacro1Ratio;
                fatsRatio = otherMacro2Ratio;
                break;
            case CARBS:
                fatsRatio = otherMacro1Ratio;
                proteinsRatio = otherMacro2Ratio;
                break;
            case FATS:
                proteinsRatio = otherMacro1Ratio;
                carbsRatio = otherMacro2Ratio;
                break;
        }

        AppLogger.logInfo(TAG, "setCustomRatio() " + macro + " " + newRatio + ", adjusted: " + proteinsRatio + ":" + carbsRatio + ":" + fatsRatio + " tot: " + getRatioTotal());
    }

    public void setDiet(Diet diet) {
        AppLogger.logDebug(TAG, "setDiet() " + diet);

        // Overwrites all three ratios with the diet's percentages, discarding earlier
        // setCustomRatio changes.
        this.diet = diet;
        this.proteinsRatio = diet.getProteinsPerc();
        this.carbsRatio = diet.getCarbsPerc();
        this.fatsRatio = diet.getFatsPerc();
    }

    /**
     * %
     * @param percentage +/-
     */
    public void setWeightChangePerc(int percentage) {
        StringHelper.logStrInt("setWeightChangePerc() ", percentage, TAG);

        this.weightChangePerc = percentage;
        // Example: 80 kg at -10 gives 80 + 80 / 100 * -10 = 72 kg; the arithmetic is in double, so
        // fractions are kept.
        this.targetWeightKg =
                percentage == 0 ?
                input.weightInKg :
                input.weightInKg + (input.weightInKg / 100 * percentage);
    }

    /**
     * calculate runs only when this is exactly 100.
     */
    public int getRatioTotal() {
        return proteinsRatio + carbsRatio + fatsRatio;
    }

    public int getWeightChangePerc() {
        return weightChangePerc;
    }

    public double getTargetWeightKg() {
        return targetWeightKg;
    }

    public int getProteinsRatio() {
        return proteinsRatio;
    }

    public int getCarbsRatio() {
        return carbsRatio;
    }

    public int getFatsRatio() {
        return fatsRatio;
    }

    /**
     * Null before the first successful calculate and after any call that was refused.
     */
    public CaloriesResult getResult() {
        return result;
    }




}
