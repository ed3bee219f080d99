/*
 * Reads a profile saved in the older JSON format and spreads its fields over individual preference
 * keys, using Prefs directly or the AppSettings setters. importProfileFromJson2 parses the JSON
 * with Gson into a ProfileOld and writes each setting in turn; the weight goal, height and gender
 * are written only when the profile flags them as set, so otherwise the values already stored stay
 * as they were. The static getters read some of the same keys back, falling back to 0 or to the
 * current time when a key is absent.
 */
package app.settings2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.ProfileOld;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

@Deprecated
public class LegacyProfileImporter {

    public static final String TAG = "o";


    public static int getAge() {
        return Prefs.getInt("com.valvino.bodydiary.AGE", 0);
    }

    public static int getGender() {
        return Prefs.getInt("com.valvino.bodydiary.GENDER", 0);
    }

    /**
     * Unit 0 reads the centimetre key, while units 1 and 2 both read the single inch key, so pound
     * and stone users share one height value. Any other unit throws IllegalArgumentException, and
     * an absent key yields 0.
     */
    public static double getHeight(final int unit) {
        switch (unit) {
            case 0:
                return Prefs.getDouble("com.valvino.bodydiary.HEIGHT_CM", 0);
            case 1:
            case 2:
                return Prefs.getDouble("com.valvino.bodydiary.HEIGHT_INCH", 0);
            default:
                throw new IllegalArgumentException("Forgot to handle unit " + unit + "?");
        }
    }

    /**
     * With no stored date this falls back to the current time, so two calls can return different
     * values; use hasWeightChangeStartDate to tell a stored date from the fallback.
     */
    public static long getWeightChangeStartDate() {
        return Prefs.getLong("com.valvino.bodydiary.START_DATE_FOR_WEIGHT_CHANGE", System.currentTimeMillis());
    }


    /**
     * Uses the same unit codes as getHeight, but each unit has its own key, so the value is
     * whatever was stored for that unit and no conversion happens here.
     */
    public static double getWeightGoal(final int unit) {

        switch (unit) {

            // kg
            case 0:
                return Prefs.getDouble("com.valvino.bodydiary.WEIGHT_GOAL_KG", 0);

            // lbs
            case 1:
                return Prefs.getDouble("com.valvino.bodydiary.WEIGHT_GOAL_LBS", 0);

            // stones
            case 2:
                return Prefs.getDouble("com.valvino.bodydiary.WEIGHT_GOAL_STONES", 0);

            default:
                throw new IllegalArgumentException("Forgot to handle unit " + unit + "?");
        }
    }

    public static boolean hasWeightChangeStartDate() {
        return Prefs.contains("com.valvino.bodydiary.START_DATE_FOR_WEIGHT_CHANGE");
    }


    public static void logDeprecatedCall() {
        AppLogger.logAtLevel(Log.DEBUG, TAG, "profileChanged() -> METHOD NOT USED ANYMORE, REMOVE ALL CALLS");
    }


    /**
     * Nothing here is caught: malformed JSON makes Gson throw, and a null or empty string makes
     * fromJson return null, so the toString call below throws before any preference is written.
     * Each write stands alone, so a failure partway through keeps all earlier writes.
     */
    public static void importProfileFromJson2(final Context context, final String profileJson) {

        AppLogger.logInfo(TAG, "importProfileFromJson()\n" + profileJson);

        final Gson gson = new Gson();
        ProfileOld profileOld = gson.fromJson(profileJson, ProfileOld.class);


        AppLogger.logDebug(TAG, "ProfileOld: " + profileOld.toString());

        logDeprecatedCall();
        Prefs.putBoolean("com.valvino.bodydiary.AUTO_SYNC", profileOld.isAutoSync());

        Prefs.putInt("com.valvino.bodydiary.UNIT", profileOld.getUnit());

        logDeprecatedCall();
        Prefs.putInt("com.valvino.bodydiary.THEME", profileOld.getTheme());

        logDeprecatedCall();
        AppSettings.setReminder(context, profileOld.getReminder());

        AppLogger.logDebug(TAG, TAG + " -> setWhatsNewSeenUntilVersionCode() " + profileOld.getWhatsNewSeenUntilVersionCode());
        logDeprecatedCall();
        AppSettings.setWhatsNewSeenUntilVersionCode(TAG, profileOld.getWhatsNewSeenUntilVersionCode());

        logDeprecatedCall();
        Prefs.putBoolean("com.valvino.bodydiary.SHOW_CHART_VALUES", profileOld.isShowChartValues());
        logDeprecatedCall();
        Prefs.putBoolean("com.valvino.bodydiary.SHOW_WIDGETS", profileOld.isShowWidgets());
        logDeprecatedCall();
        Prefs.putBoolean("com.valvino.bodydiary.SHOW_PHOTOS", profileOld.isShowPhotos());

        logDeprecatedCall();
        Prefs.putLong("com.valvino.bodydiary.START_DATE_FOR_WEIGHT_CHANGE", profileOld.getStartTimestampForWeightChange());

        // All three goal values and the goal date are written together. The achievement flag is
        // then removed so the reached-goal state is worked out again for the imported goal.
        if (profileOld.isWeightGoalSet()) {

            final Double weightGoalKg = profileOld.getWeightGoalKg();
            final Double weightGoalLbs = profileOld.getWeightGoalLbs();
            final Double weightGoalStones = profileOld.getWeightGoalStones();
            final long weightGoalTimestamp = profileOld.getWeightGoalTimestamp();


            logDeprecatedCall();
            Prefs.putBoolean("com.valvino.bodydiary.WEIGHT_GOAL_SET", true);
            Prefs.putDouble("com.valvino.bodydiary.WEIGHT_GOAL_KG", weightGoalKg);
            Prefs.putDouble("com.valvino.bodydiary.WEIGHT_GOAL_LBS", weightGoalLbs);
            Prefs.putDouble("com.valvino.bodydiary.WEIGHT_GOAL_STONES", weightGoalStones);

            Prefs.putLong("com.valvino.bodydiary.WEIGHT_GOAL_DATE_IN_MILLS", weightGoalTimestamp);

            Prefs.remove("com.valvino.bodydiary.ACHIEVEMENT_WEIGHT_GOAL_REACHED_SHOWN");
        }


        logDeprecatedCall();
        // The path is written even when no weight goal is set.
        Prefs.putInt("com.valvino.bodydiary.WEIGHT_GOAL_PATH", profileOld.getWeightGoalPath());


        // Both height values are written only together with HEIGHT_SET, so the flag never marks a
        // partial height.
        if (profileOld.isHeightSet()) {

            final Double heightCm = profileOld.getHeightCm();
            final Double heightInch = profileOld.getHeightInch();

            logDeprecatedCall();
            AppLogger.logInfo(TAG, "saveHeight cm: " + heightCm + ", inch: " + heightInch);

            Prefs.putBoolean("com.valvino.bodydiary.HEIGHT_SET", true);
            Prefs.putDouble("com.valvino.bodydiary.HEIGHT_CM", heightCm);
            Prefs.putDouble("com.valvino.bodydiary.HEIGHT_INCH", heightInch);
        }

        if (profileOld.isGenderSet()) {
            logDeprecatedCall();
            Prefs.putInt("com.valvino.bodydiary.GENDER", profileOld.getGender());
            Prefs.putBoolean("com.valvino.bodydiary.GENDER_SET", true);
        }

        // The plain age is kept only when no year of birth was stored
        if (profileOld.isAgeSet() && profileOld.getYearOfBirth() == 0) {
            logDeprecatedCall();
            Prefs.putInt("com.valvino.bodydiary.AGE", profileOld.getAge());
            Prefs.putBoolean("com.valvino.bodydiary.AGE_SET", true);
        } else {
            logDeprecatedCall();
            Prefs.putInt("com.valvino.bodydiary.YEAR_OF_BIRTH", profileOld.getYearOfBirth());
        }
        AppLogger.logDebug(TAG, "setCustomBfp " + profileOld.getCustomBfp());
        AppSettings.setDecimalsWeight(profileOld.getDecimals());
        // Language.valueOf throws IllegalArgumentException when the name matches no constant; a
        // null or empty name leaves the language setting unchanged.
        if (!TextUtils.isEmpty(profileOld.getLanguageName())) {
            final Constants.Language language = Constants.Language.valueOf(profileOld.getLanguageName());
            AppSettings.setLanguage(context, language);
        }
        AppSettings.setWordsOfEncouragementDialogSeen(profileOld.isWordsOfEncouragementDialogSeen());
        AppSettings.setWordsOfEncouragement(profileOld.isWordsOfEncouragementEnabled());
        AppSettings.setFirstDayOfTheWeek(profileOld.getFirstDayOfTheWeek());

        AppSettings.setSkipReminderSameDay(profileOld.getSkipReminderSameDay());
    }

}
