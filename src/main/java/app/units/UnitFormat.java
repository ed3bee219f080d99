/*
 * Turns body measurements into display strings with unit suffixes, always using the UK locale so
 * the decimal separator is a dot. Decimal places come from two shared static settings, one for
 * lengths and one for weights, changed through the setters. Unit 2 prints the whole part and the
 * fraction times 14 as two separate units.
 */
package app.units;

import app.core.FormatStrings;
import app.util.StringHelper;

import java.util.Locale;
import java.util.regex.Pattern;

public class UnitFormat {

    public static final String TAG = "a";
    public static final Locale LOCALE = Locale.UK;

    public static int decimalPositionsWeight = 1;
    public static int decimalPositionsLength = 1;

    public static String formatFixed(int unitId, double value) {
        // Builds a pattern such as %.1f from the length setting; with one place, 1.75 prints as
        // 1.8, a space and the length unit.
        String format = StringHelper.appendIntStrReturn(
                StringHelper.newBuilderStr("%."),
                decimalPositionsLength,
                "f");
        return String.format(LOCALE, format, value) + " " + FormatStrings.unitLength(unitId);
    }

    public static String format(int unitId, double value) {
        return formatOptionalUnit(unitId, value, true);
    }

    public static String formatOptionalUnit(int unitId, double value, boolean includeUnit) {
        return formatCustom(unitId, value, includeUnit, decimalPositionsWeight);
    }

    public static String formatCustom(int unitId, double value, boolean includeUnit, int decimalPositions) {

        String format = StringHelper.concatStrIntStr("%.", decimalPositions, "f");
        // unit 2: whole part first, the fraction converted at 14 per unit (stones and pounds)
        if(unitId == 2) {

            String v = String.format(LOCALE, "%.4f", value);
            String split[] = v.split("\\.");

            double dd = Double.valueOf("0." + split[1]);
            // With one decimal place, 12.5 splits into 12 and 5000, so the fraction 0.5 becomes
            // 7.0 and the result is 12, the unit-2 suffix, a space, 7.0 and the unit-1 suffix.
            double d = 14 * dd;

            String x = String.format(LOCALE, format, d);

            // The sign stays in the whole part because the fraction is parsed from the digits
            // after the dot; a whole part of 0 or -0 prints only the converted fraction with the
            // unit-1 suffix, so -0.25 gives -3.5.
            if (split[0].equals("0")) {
                return StringHelper.newBuilderStr(x).append(FormatStrings.unitWeight(1)).toString();
            } else if(split[0].equals("-0")) {
                // A -0 whose converted fraction rounds to zero drops the minus sign; only one or
                // two decimal places are matched here.
                if (x.equals("0.0") || x.equals("0.00")) {
                    return StringHelper.newBuilderStr(x).append(FormatStrings.unitWeight(1)).toString();
                } else {
                    return StringHelper.newBuilderTwo("-", x).append(FormatStrings.unitWeight(1)).toString();
                }
            } else {
                return split[0] + FormatStrings.unitWeight(2) + " " + x + FormatStrings.unitWeight(1);
            }

        } else {
            String output = String.format(LOCALE, format, value);
            return (includeUnit) ? StringHelper.newBuilderStr(output).append(FormatStrings.unitWeight(unitId)).toString() : output;
        }
    }

    public static String formatDifference(int unitId, double a, double b) {
        // With a unit other than 2 and one place, 70.0 minus 68.5 formats as 1.5 with its suffix
        // and gains a leading plus, while a difference showing as 0.0 gets no sign.
        double diff = a - b;
        String s = UnitFormat.format(unitId, diff);
        // no plus sign for negative or zero-looking results
        if(!s.startsWith("-")
            && !s.startsWith("0.0")
                && !s.startsWith("0.00")) {
            s = StringHelper.concatStrStrPlain("+", s);
        }
        return s;
    }

    public static String toFeetAndInches(double heightInInches) {
        // Feet are the digits before the dot of the three-decimal quotient and inches are the
        // fraction times 12; 70 inches gives 5.833, so 5 ft 10.0 in.
        double heightInFeet = heightInInches / 12;

        String str = String.format(LOCALE, "%.3f", heightInFeet);

        String arr[] = str.split(Pattern.quote("."));

        String result = "";
        int feet = Integer.valueOf(arr[0]);
        result += feet;
        result += " ft ";

        String decimalsOfFeet = "0." + arr[1];
        double d = Double.valueOf(decimalsOfFeet);
        double inches = d * 12;
        result += String.format(LOCALE, "%.1f", inches);
        result += " in";

        return result;
    }

    public static void setDecimalPositionsLength2(int decimalPositionsLength2) {
        StringHelper.logStrInt("setDecimalPositionsLength() ", decimalPositionsLength2, TAG);
        UnitFormat.decimalPositionsLength = decimalPositionsLength2;
    }



    public static void setDecimalPositionsWeight2(int decimalPositionsWeight2) {
        StringHelper.logStrInt("setDecimalPositionsWeight() ", decimalPositionsWeight2, TAG);
        UnitFormat.decimalPositionsWeight = decimalPositionsWeight2;
    }
}
