/*
 * Holds an older, deprecated record that mixes app settings (sync, unit, theme, reminder, display
 * switches, language, decimals, first day of the week) with body data (weight goal, height,
 * gender, age or year of birth, customBfp). Its only logic is in the constructor, which can turn a
 * stored age into a year of birth. Every other member is a field with a plain getter or setter,
 * plus a toString for logging. Three fields are final and set only by the constructor, so they
 * have getters but no setters.
 */
package com.valvino.bodydiary.datasource.model;

import android.util.Log;

import androidx.annotation.Keep;

import app.log.AppLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@Keep
@Deprecated
public class ProfileOld {


    /**
     * Log tag for the age-conversion debug line in the constructor.
     */
    private static final String TAG = "ProfileOld";

    /**
     * Public fields with matching accessors; the constructor is the one place that assigns nearly
     * all of them together.
     */
    public boolean autoSync;
    /**
     * Unit code stored as given; nothing in this class validates it or converts values by it.
     */
    public int unit;
    public int theme;
    public String reminder;
    /**
     * setWhatsNewSeenUntilVersionCode replaces this without comparing it to the old value.
     */
    public int whatsNewSeenUntilVersionCode;
    public boolean showChartValues;
    public boolean showWidgets;
    public boolean showPhotos;
    /**
     * toString formats this as a Date unless it is 0, which prints as 0.
     */
    public long startTimestampForWeightChange;
    /**
     * Goal presence is an explicit flag here. It is independent of weightGoalDateInMlls, unlike
     * Profile, which tests the timestamp.
     */
    public boolean weightGoalSet;
    public double weightGoalKg;
    public double weightGoalLbs;
    public double weightGoalStones;
    /**
     * getWeightGoalTimestamp returns this field too, so both getters read the same value.
     */
    public long weightGoalDateInMlls;
    public int weightGoalPath;
    /**
     * Explicit flag, not derived from heightCm or heightInch. The two height setters each change
     * one copy and never convert.
     */
    public boolean heightSet;
    public double heightCm;
    public double heightInch;
    /**
     * Stored flag; nothing in this class ties it to gender's value.
     */
    public boolean genderSet;
    public int gender;

    /**
     * The constructor never assigns these two. Its age argument only feeds the conversion, so age
     * stays 0 and ageSet false until their setters run.
     */
    @Deprecated
    public boolean ageSet;
    @Deprecated
    public int age;

    /**
     * Either copied from the argument or derived from age in the constructor.
     */
    public int yearOfBirth;

    private float customBfp;

    /**
     * Final, so only the constructor sets these three fields, and none has a setter.
     */
    private final boolean wordsOfEncouragementDialogSeen;
    private final boolean wordsOfEncouragementEnabled;

    private final String languageName;


    private int decimals;
    private int firstDayOfTheWeek;


    //CONSTRUCTORS

    public ProfileOld(boolean autoSync, int unit, int theme, String reminder, int whatsNewSeenUntilVersionCode, boolean showChartValues, boolean showWidgets, boolean showPhotos, long startTimestampForWeightChange, boolean weightGoalSet, double weightGoalKg, double weightGoalLbs, double weightGoalStones, long weightGoalDateInMlls, int weightGoalPath, boolean heightSet, double heightCm, double heightInch, boolean genderSet, int gender, boolean convertAge, int age, int yearOfBirth, float customBfp, boolean wordsOfEncouragementDialogSeen, boolean wordsOfEncouragementEnabled, String languageName, int decimals, int firstDayOfTheWeek, boolean skipReminderSameDay) {

        // Converts only when asked and when no year of birth was supplied. The year becomes the
        // current calendar year minus age, so an age of 30 gives a year 30 below the current one.
        // If convertAge is false or yearOfBirth is nonzero, the argument is kept, so a supplied
        // year always wins over age.
        if (convertAge && yearOfBirth == 0) {
            // Uses the calendar year alone; month and day play no part.
            int year = new GregorianCalendar().get(Calendar.YEAR);
            int newValue = year - age;
            AppLogger.logAtLevel(Log.DEBUG, TAG, "AGE converted to yearOfBirth: " + age + " -> " + newValue);
            this.yearOfBirth = newValue;

        } else this.yearOfBirth = yearOfBirth;

        this.autoSync = autoSync;
        this.unit = unit;
        this.theme = theme;
        this.reminder = reminder;
        this.whatsNewSeenUntilVersionCode = whatsNewSeenUntilVersionCode;
        this.showChartValues = showChartValues;
        this.showWidgets = showWidgets;
        this.showPhotos = showPhotos;
        this.startTimestampForWeightChange = startTimestampForWeightChange;
        this.weightGoalSet = weightGoalSet;
        this.weightGoalKg = weightGoalKg;
        this.weightGoalLbs = weightGoalLbs;
        this.weightGoalStones = weightGoalStones;
        this.weightGoalDateInMlls = weightGoalDateInMlls;
        this.weightGoalPath = weightGoalPath;
        this.heightSet = heightSet;
        this.heightCm = heightCm;
        this.heightInch = heightInch;
        this.genderSet = genderSet;
        this.gender = gender;
        this.customBfp = customBfp;
        this.wordsOfEncouragementDialogSeen = wordsOfEncouragementDialogSeen;
        this.wordsOfEncouragementEnabled = wordsOfEncouragementEnabled;
        this.languageName = languageName;
        this.decimals = decimals;
        this.firstDayOfTheWeek = firstDayOfTheWeek;
        // The field is declared below the constructor but has no initializer, so this assignment
        // is the value it keeps.
        this.skipReminderSameDay = skipReminderSameDay;
    }


    private boolean skipReminderSameDay;

    public boolean getSkipReminderSameDay() {
        return skipReminderSameDay;
    }

    public void setSkipReminderSameDay(boolean skipReminderSameDay) {
        this.skipReminderSameDay = skipReminderSameDay;
    }


    //------------------------------------------------------------------
    //------------------------------ Setters -------------------------
    //------------------------------------------------------------------

    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setShowChartValues(boolean showChartValues) {
        this.showChartValues = showChartValues;
    }

    public void setShowWidgets(boolean showWidgets) {
        this.showWidgets = showWidgets;
    }

    public void setShowPhotos(boolean showPhotos) {
        this.showPhotos = showPhotos;
    }

    public void setStartTimestampForWeightChange(long startTimestampForWeightChange) {
        this.startTimestampForWeightChange = startTimestampForWeightChange;
    }

    public void setWeightGoalSet(boolean weightGoalSet) {
        this.weightGoalSet = weightGoalSet;
    }

    public void setWeightGoalKg(double weightGoalKg) {
        this.weightGoalKg = weightGoalKg;
    }

    public void setWeightGoalLbs(double weightGoalLbs) {
        this.weightGoalLbs = weightGoalLbs;
    }

    public void setWeightGoalStones(double weightGoalStones) {
        this.weightGoalStones = weightGoalStones;
    }

    public void setWeightGoalDateInMlls(long weightGoalDateInMlls) {
        this.weightGoalDateInMlls = weightGoalDateInMlls;
    }

    public void setWeightGoalPath(int weightGoalPath) {
        this.weightGoalPath = weightGoalPath;
    }

    public void setHeightSet(boolean heightSet) {
        this.heightSet = heightSet;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setHeightInch(double heightInch) {
        this.heightInch = heightInch;
    }

    public void setGenderSet(boolean genderSet) {
        this.genderSet = genderSet;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setCustomBfp(float customBfp) {
        this.customBfp = customBfp;
    }

    public void setFirstDayOfTheWeek(int firstDayOfTheWeek) {
        this.firstDayOfTheWeek = firstDayOfTheWeek;
    }

    /**
     * These deprecated setters are the only way to give age and ageSet values after construction.
     */
    @Deprecated
    public void setAgeSet(boolean ageSet) {
        this.ageSet = ageSet;
    }

    @Deprecated
    public void setAge(int age) {
        this.age = age;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public void setWhatsNewSeenUntilVersionCode(int versionCode) {
        this.whatsNewSeenUntilVersionCode = versionCode;
    }


    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }


    //------------------------------------------------------------------
    //------------------------------ Getters -------------------------
    //------------------------------------------------------------------

    public boolean isAutoSync() {
        return autoSync;
    }

    public int getUnit() {
        return unit;
    }

    public int getTheme() {
        return theme;
    }

    public String getReminder() {
        return reminder;
    }

    public boolean isShowChartValues() {
        return showChartValues;
    }

    public boolean isShowWidgets() {
        return showWidgets;
    }

    public boolean isShowPhotos() {
        return showPhotos;
    }

    public long getStartTimestampForWeightChange() {
        return startTimestampForWeightChange;
    }

    public boolean isWeightGoalSet() {
        return weightGoalSet;
    }

    public double getWeightGoalKg() {
        return weightGoalKg;
    }

    public double getWeightGoalLbs() {
        return weightGoalLbs;
    }

    public double getWeightGoalStones() {
        return weightGoalStones;
    }

    public long getWeightGoalDateInMlls() {
        return weightGoalDateInMlls;
    }

    /**
     * Alias of getWeightGoalDateInMlls under the same name as Profile's goal timestamp accessor.
     */
    public long getWeightGoalTimestamp() {
        return weightGoalDateInMlls;
    }

    public int getWeightGoalPath() {
        return weightGoalPath;
    }

    public boolean isHeightSet() {
        return heightSet;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public double getHeightInch() {
        return heightInch;
    }

    public boolean isGenderSet() {
        return genderSet;
    }

    public int getGender() {
        return gender;
    }

    public float getCustomBfp() {
        return customBfp;
    }

    public int getFirstDayOfTheWeek() {
        return firstDayOfTheWeek;
    }

    public boolean isWordsOfEncouragementDialogSeen() {
        return wordsOfEncouragementDialogSeen;
    }

    public boolean isWordsOfEncouragementEnabled() {
        return wordsOfEncouragementEnabled;
    }

    public String getLanguageName() {
        return languageName;
    }

    /**
     * Return false and 0 unless the deprecated setters were called, since the constructor leaves
     * both fields unset.
     */
    @Deprecated
    public boolean isAgeSet() {
        return ageSet;
    }

    @Deprecated
    public int getAge() {
        return age;
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    public int getWhatsNewSeenUntilVersionCode() {
        return whatsNewSeenUntilVersionCode;
    }


    public int getDecimals() {
        return decimals;
    }


    //------------------------------------------------------------------
    //------------------------------ Others ----------
    //------------------------------------------------------------------


    @Override
    public String toString() {
        // Prints every field on one line. startTimestampForWeightChange is shown through
        // Date.toString in the default time zone unless it is 0, while weightGoalDateInMlls stays
        // a raw number.
        return "ProfileOld{" +
                "autoSync=" + autoSync +
                ", unit=" + unit +
                ", theme=" + theme +
                ", reminder='" + reminder + '\'' +
                ", whatsNewSeenUntilVersionCode=" + whatsNewSeenUntilVersionCode +
                ", showChartValues=" + showChartValues +
                ", showWidgets=" + showWidgets +
                ", showPhotos=" + showPhotos +
                ", startTimestampForWeightChange=" + (startTimestampForWeightChange == 0 ? "0" : new Date(startTimestampForWeightChange).toString()) +
                ", weightGoalSet=" + weightGoalSet +
                ", weightGoalKg=" + weightGoalKg +
                ", weightGoalLbs=" + weightGoalLbs +
                ", weightGoalStones=" + weightGoalStones +
                ", weightGoalDateInMlls=" + weightGoalDateInMlls +
                ", weightGoalPath=" + weightGoalPath +
                ", heightSet=" + heightSet +
                ", heightCm=" + heightCm +
                ", heightInch=" + heightInch +
                ", genderSet=" + genderSet +
                ", gender=" + gender +
                ", ageSet=" + ageSet +
                ", age=" + age +
                ", yearOfBirth=" + yearOfBirth +
                ", customBfp=" + customBfp +
                ", wordsOfEncouragementDialogSeen=" + wordsOfEncouragementDialogSeen +
                ", wordsOfEncouragementEnabled=" + wordsOfEncouragementEnabled +
                ", languageName='" + languageName + '\'' +
                ", decimals=" + decimals +
                ", firstDayOfTheWeek=" + firstDayOfTheWeek +
                ", skipReminderSameDay=" + skipReminderSameDay +
                '}';
    }

}
