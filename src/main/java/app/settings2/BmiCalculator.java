/*
 * Computes body mass index from kilograms and centimetres and maps it to a string resource naming
 * its weight band.
 */
package app.settings2;

import com.valvino.bodydiary.R;

import app.log.AppLogger;

public class BmiCalculator {

    public static final String TAG = "g";

    public static double calculateBmi(final double weightKg, final double heightCm) {
        double heightMt = heightCm / 100d;
        // Height is converted to metres first: 70 kg at 175 cm gives 70 / 3.0625, about 22.86. A
        // height of 0 with a non-zero weight gives infinity, which is reported and replaced by 0.
        double bmi = weightKg / (heightMt * heightMt);

        // check bmi is a valid value
        if (bmi == Double.NEGATIVE_INFINITY || bmi == Double.POSITIVE_INFINITY) {
            final String msg = "Failed to calculate bmi with valueKg: " + weightKg + " and heightInCm: " +
                    heightCm + ". Returning 0";

            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(new Exception(msg));
                AppLogger.sendReports(TAG);
            }

            bmi = 0.0;
        }
        return bmi;
    }

    public static int getBmiLabelResId(final double bmi) {
        final int bmiResId;
        // Each bound is exclusive for its own band, so exactly 18.5 is normal_weight. 22.86 maps
        // to normal_weight and 0 to severe_thinness.
        if (bmi < 16d) {
            bmiResId = R.string.severe_thinness;
        } else if (bmi < 17d) {
            bmiResId = R.string.moderate_thinness;
        } else if (bmi < 18.5d) {
            bmiResId = R.string.mild_thinness;
        } else if (bmi < 25d) {
            bmiResId = R.string.normal_weight;
        } else if (bmi < 30d) {
            bmiResId = R.string.overweight;
        } else if (bmi < 35d) {
            bmiResId = R.string.obese_class_1;
        } else if (bmi < 40d) {
            bmiResId = R.string.obese_class_2;
        } else {
            bmiResId = R.string.obese_class_3;
        }
        return bmiResId;
    }

}
