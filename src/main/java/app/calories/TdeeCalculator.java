package app.calories;

import com.valvino.bodydiary.datasource.model.ActivityLevel;

import app.log.AppLogger;

public class TdeeCalculator {

    public static final String TAG = "c";

    /*
    "TDEE" is an estimate of how many calories you burn per day
     */
    public static int calculateTdee(int bmr, ActivityLevel activityLevel) {
        AppLogger.logDebug(TAG, "calculate() bmr: " + bmr + ", activityLevel: " + activityLevel);
        return (int) (activityLevel.getBmrFactor() * (double) bmr);

    }
}
