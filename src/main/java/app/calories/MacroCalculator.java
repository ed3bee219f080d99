/*
 * Converts a percentage share of daily calories into whole grams of one macro.
 */
package app.calories;

import com.valvino.bodydiary.datasource.model.Macro;

public class MacroCalculator {

    public static int calculateMacroGrams(Macro macroType, int tdee, int pirsentage) {
        return (int) ((double)tdee / 100 * (double)pirsentage / macroType.getCalPerGram());

    }

}
