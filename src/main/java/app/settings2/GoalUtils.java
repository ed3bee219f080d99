/*
 * Decides whether a weight meets a goal. goalWeight must be positive, otherwise the method returns
 * false.
 */
package app.settings2;

import com.valvino.bodydiary.Constants;

import app.log.AppLogger;

public class GoalUtils {

    public static final String TAG = "f";

    public static boolean isGoalReached(final double goalWeight,
                                        final int goalType,
                                        final double weight) {
        if (goalWeight <= 0) {
            AppLogger.logError(TAG, "isGoalReached() use this method only when profile has weight goal " +
                    "set -> " +
                    "returning false");
            return false;
        }
        // goalType indexes WeightGoal.values(); an out-of-range value throws. Ordinal 1 means
        // reached at or above the goal, ordinal 2 at or below, and any other ordinal requires
        // exact equality. For example, goal 60, type 2 and weight 59.5 returns true.
        switch (Constants.WeightGoal.values()[goalType].ordinal()) {
            case 1:
                return weight >= goalWeight;
            case 2:
                return weight <= goalWeight;
            default:
                return weight == goalWeight;
        }
    }
}
