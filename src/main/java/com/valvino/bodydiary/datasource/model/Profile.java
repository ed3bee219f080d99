/*
 * Holds one user's body profile: name, photo or avatar choice, height, year of birth, gender,
 * activity level, bmrFormula, diet and a weight goal, with @Exclude marking derived accessors that
 * Firestore's object mapper must skip. Height is kept in two copies, centimetres and inches, and
 * the weight goal in three, kilograms, pounds and stones. The display accessors pick a copy by the
 * unit code from AppSettings.getUnit(): 0 picks the metric copy, 1 pounds or inches, and 2 stones
 * or inches. Through VersionedItem the profile exposes its id and a version that bumpVersion
 * raises by one.
 */
package com.valvino.bodydiary.datasource.model;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.firebase.firestore.Exclude;
import com.valvino.bodydiary.Constants;

import app.ui.model.VersionedItem;
import app.log.AppLogger;
import app.settings.DefaultSettings;
import app.units.UnitFormat;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The public no-argument constructor lets Firestore's mapper build instances. The other two
 * constructors fill only the goal, height, gender and birth-year fields, and the rest keep their
 * defaults.
 */
@Keep
public class Profile implements VersionedItem {


    /**
     * Log tag for the age debug line in getAge.
     */
    private static final String TAG = "Profile";


    //------------------------------------------------------------
    //------------------------------------- Properties -----------
    //------------------------------------------------------------
    private int id;
    public String name;

    @Deprecated
    public boolean useCustomAvatar;

    @Deprecated
    public boolean useAvatar;

    private String photoUri;
    private int avatarOrdinal;


    /**
     * 0 means there is no goal. hasWeightGoal tests this timestamp alone, and removeWeightGoal
     * resets it to 0.
     */
    public long weightGoalTimestamp;
    /**
     * The goal is kept in all three units. Neither setWeightGoal nor the single setters convert
     * between them, so callers must pass values that agree, and getWeightGoal returns the copy for
     * the current unit.
     */
    public double weightGoalKg;
    public double weightGoalLbs;
    public double weightGoalStones;
    public long startTimestampForWeightChange;
    /**
     * Ordinal of Constants.WeightGoal. getWeightGoalPathEnum indexes values() with it, so it must
     * stay inside that enum's range.
     */
    public int weightGoalPath;
    private int diet;


    //------------------------------------------------------------
    //------------------------------------- Height ---------------
    //------------------------------------------------------------

    public double heightCm;
    /**
     * setHeight keeps this in step with heightCm at 2.54 cm per inch. setHeightCm and
     * setHeightInch each change only one copy.
     */
    public double heightInch;


    //------------------------------------------------------------
    //------------------------------------- Age ------------------
    //------------------------------------------------------------
    public boolean ageSet;
    public int yearOfBirth;
    // cached age, -1 until first computed from yearOfBirth
    public int ageTmp = -1;


    /**
     * isMale treats 0 as male; other codes are not interpreted here.
     */
    public int gender;

    /**
     * Ordinal of ActivityLevel, starting at NOT_SET. getActivityLevelAsEnum indexes values() with
     * it.
     */
    private int activityLevel = ActivityLevel.NOT_SET.ordinal();

    /**
     * Holds the ordinal of the default formula from DefaultSettings until setBmrFormula replaces
     * it.
     */
    private int bmrFormula = DefaultSettings.defaultBmrFormula.ordinal();


    public long creationTimestamp;

    private boolean toDelete;

    private int version;


    //------------------------------------------------------------
    //------------------------------------- Constructors ---------
    //------------------------------------------------------------
    public Profile() {
    }


    //------------------------------------------------------------
    //------------------------------------- Version --------------
    //------------------------------------------------------------
    @Exclude
    public void bumpVersion() {
        this.version++;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getVersion() {
        return this.version;
    }


    //------------------------------------------------------------
    //------------------------------------- Getters --------------
    //------------------------------------------------------------

    public String getName() {
        return this.name;
    }

    public boolean isAgeSet() {
        return ageSet;
    }

    @Exclude
    public boolean isUseCustomAvatar() {
        return this.useCustomAvatar;
    }

    @Exclude
    public boolean isUseAvatar() {
        return this.useAvatar;
    }

    public String getPhotoUri() {
        return this.photoUri;
    }

    public int getAvatarOrdinal() {
        return this.avatarOrdinal;
    }

    public int getYearOfBirth() {
        return this.yearOfBirth;
    }

    public int getGender() {
        return gender;
    }

    public long getWeightGoalTimestamp() {
        return weightGoalTimestamp;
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

    public long getStartTimestampForWeightChange() {
        return this.startTimestampForWeightChange;
    }

    public int getWeightGoalPath() {
        return this.weightGoalPath;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public double getHeightInch() {
        return heightInch;
    }

    public void setHeightInch(double heightInch) {
        this.heightInch = heightInch;
    }

    public boolean isToDelete() {
        return toDelete;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }


    public int getActivityLevel() {
        return activityLevel;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if activityLevel is negative or not below the number
     * of ActivityLevel constants.
     */
    @Exclude
    public ActivityLevel getActivityLevelAsEnum() {
        return ActivityLevel.values()[activityLevel];
    }

    public int getDiet() {
        return this.diet;
    }

    public int getBmrFormula() {
        return bmrFormula;
    }


    //------------------------------------------------------------
    //------------------------------------- Setters --------------
    //------------------------------------------------------------

    public void setName(String name) {
        this.name = name;
    }

    public void setAgeSet(boolean ageSet) {
        this.ageSet = ageSet;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setWeightGoalTimestamp(long weightGoalTimestamp) {
        this.weightGoalTimestamp = weightGoalTimestamp;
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

    public void setStartTimestampForWeightChange(long startTimestampForWeightChange) {
        this.startTimestampForWeightChange = startTimestampForWeightChange;
    }

    public void setWeightGoalPath(int weightGoalPath) {
        this.weightGoalPath = weightGoalPath;
    }

    @Exclude
    public void setUseAvatar(boolean useAvatar) {
        this.useAvatar = useAvatar;
    }

    @Exclude
    public void setUseCustomAvatar(boolean useCustomAvatar) {
        this.useCustomAvatar = useCustomAvatar;
    }

    public void setAvatarOrdinal(int avatarOrdinal) {
        this.avatarOrdinal = avatarOrdinal;
    }


    /**
     * Unit 0 takes centimetres and derives inches by dividing by 2.54. Units 1 and 2 take inches
     * and derive centimetres by multiplying, so 180 cm gives about 70.87 in, and 70 in gives 177.8
     * cm. A null height throws NullPointerException on unboxing, and any other unit throws
     * IllegalArgumentException.
     */
    public void setHeight(int unit, Double height) {
        switch (unit) {
            case 0:
                this.heightCm = height;
                this.heightInch = height / 2.54;
                break;
            case 1:
            case 2: {

                this.heightInch = height;
                double toCm = this.heightInch * 2.54;
                this.heightCm = toCm;
                break;
            }
            default:
                throw new IllegalArgumentException("Did you forgot to implement this unit in setValue()? unit = " + unit);
        }
    }


    @Exclude
    public double getHeight() {
        double height;
        // The same profile reads 177.8 under unit 0 or 70 under units 1 and 2, because only the
        // stored copy for the current unit is returned. Other units throw.
        switch (getUnit()) {
            case 0:
                height = getHeightCm();
                break;
            case 1:
            case 2: {
                height = getHeightInch();
                break;
            }

            default:
                throw new IllegalArgumentException("Forgot to handle unit " + getUnit() + "?");
        }
        return height;
    }



    /**
     * Every unit-dependent accessor goes through here, so results follow the global setting at
     * call time. Nothing stored in the profile affects the unit.
     */
    @Exclude
    private int getUnit() {
        return AppSettings.getUnit();
    }


    @Exclude
    public boolean isMale() {
        return this.gender == 0;
    }

    @Exclude
    public void removeWeightGoal() {
        // Clears all three goal weights and both timestamps, so hasWeightGoal turns false. The
        // path goes back to the default goal's ordinal rather than to 0.
        this.weightGoalKg = 0;
        this.weightGoalLbs = 0;
        this.weightGoalStones = 0;
        this.weightGoalTimestamp = 0;
        this.weightGoalPath = DefaultSettings.defaultWeightGoal.ordinal();
        this.startTimestampForWeightChange = 0;
    }

    @Exclude
    public boolean hasWeightGoal() {
        return this.weightGoalTimestamp > 0;
    }

    @Exclude
    public boolean isHeightSet() {
        // Unit 0 tests heightCm and units 1 and 2 test heightInch. Both agree whenever the height
        // came through setHeight. An unknown unit throws, as in getHeight.
        return getHeight() != 0;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setToDelete(boolean toDelete) {
        this.toDelete = toDelete;
    }

    public void setCreationTimestamp(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setBmrFormula(int bmrFormula) {
        this.bmrFormula = bmrFormula;
    }

    public void setDiet(int value) {
        this.diet = value;
    }


    @Exclude
    public String getHeightFormatted() {
        // Metric shows a fixed-format centimetre value. Both imperial units show feet and inches,
        // built from heightInch.
        return this.getUnit() == 0 ?
                UnitFormat.formatFixed(this.getUnit(), this.getHeight()) : UnitFormat.toFeetAndInches(getHeightInch());
    }


    @Exclude
    public double getWeightGoal() {

        double value;

        // Unit 0 returns the kilogram copy, 1 the pounds copy and 2 the stones copy. Any other
        // unit throws IllegalArgumentException.
        switch (getUnit()) {
            case 0:
                value = getWeightGoalKg();
                break;
            case 1: {
                value = getWeightGoalLbs();
                break;
            }
            case 2:
                value = getWeightGoalStones();
                break;

            default:
                throw new IllegalArgumentException("Forgot to handle unit " + getUnit() + "?");
        }
        return value;
    }


    @Exclude
    public String getWeightGoalFormatted() {
        // Passes the current unit, together with the goal value already in that unit, to
        // UnitFormat.format.
        return UnitFormat.format(getUnit(), getWeightGoal());
    }


    @Exclude
    public int getAge() {

        // The age is computed from the calendar year only, and cached in ageTmp until the year
        // or yearOfBirth changes. For example, in 2024 a yearOfBirth of 1990 gives 34, whether
        // or not the birthday has passed.
        int currentYear = new GregorianCalendar().get(Calendar.YEAR);
        // The difference is recomputed on every call. This comparison decides only whether the
        // debug line is logged, so it logs once each time the result changes, including the first
        // call, since ageTmp starts at -1.
        if (ageTmp != currentYear - this.yearOfBirth) {
            ageTmp = currentYear - this.yearOfBirth;
            AppLogger.logAtLevel(Log.DEBUG, TAG, "age calculated: " + ageTmp + " (yearOfBirth: " + this.yearOfBirth + ")");
        }
        return ageTmp;
    }


    @Exclude
    public Constants.WeightGoal getWeightGoalPathEnum() {
        // Throws ArrayIndexOutOfBoundsException if weightGoalPath is outside
        // Constants.WeightGoal's ordinals.
        return Constants.WeightGoal.values()[this.weightGoalPath];
    }


    @Override
    public String toString() {
        // Puts every stored field, ageTmp included, on its own line for logging.
        return "Profile{" +
                "\n id=" + id +
                "\n name='" + name + '\'' +
                "\n useCustomAvatar=" + useCustomAvatar +
                "\n useAvatar=" + useAvatar +
                "\n startTimestampForWeightChange=" + startTimestampForWeightChange +
                "\n creationTimestamp=" + creationTimestamp +
                "\n weightGoalKg=" + weightGoalKg +
                "\n weightGoalLbs=" + weightGoalLbs +
                "\n weightGoalStones=" + weightGoalStones +
                "\n weightGoalTimestamp=" + weightGoalTimestamp +
                "\n weightGoalPath=" + weightGoalPath +
                "\n heightCm=" + heightCm +
                "\n heightInch=" + heightInch +
                "\n gender=" + gender +
                "\n ageSet=" + ageSet +
                "\n ageTmp=" + ageTmp +
                "\n yearOfBirth=" + yearOfBirth +
                "\n version=" + version +
                "\n toDelete=" + toDelete +
                "\n photoUri='" + photoUri + '\'' +
                "\n avatarOrdinal=" + avatarOrdinal +
                "\n activityLevel=" + activityLevel +
                "\n bmrFormula=" + bmrFormula +
                "\n diet=" + diet +
                '}';
    }

    /**
     * Copies the values as given, with no conversion between units. id, name, version and the
     * other fields keep their defaults.
     */
    public Profile(long startTimestampForWeightChange,
                   double weightGoalKg,
                   double weightGoalLbs,
                   double weightGoalStones,
                   long weightGoalTimestamp,
                   int weightGoalPath,
                   double heightCm,
                   double heightInch,
                   int gender,
                   int yearOfBirth) {
        this.startTimestampForWeightChange = startTimestampForWeightChange;
        this.weightGoalKg = weightGoalKg;
        this.weightGoalLbs = weightGoalLbs;
        this.weightGoalStones = weightGoalStones;
        this.weightGoalTimestamp = weightGoalTimestamp;
        this.weightGoalPath = weightGoalPath;
        this.heightCm = heightCm;
        this.heightInch = heightInch;
        this.gender = gender;
        this.yearOfBirth = yearOfBirth;
    }

    public Profile(int yearOfBirth,
                   int gender,
                   int unit,
                   Double height) {
        this.yearOfBirth = yearOfBirth;
        this.gender = gender;
        // Goes through setHeight so both height copies come from one value. A null height or an
        // unsupported unit throws before construction finishes.
        setHeight(unit, height);
    }


    @Exclude
    public void setWeightGoal(Double weightGoalKg,
                              Double weightGoalLbs,
                              Double weightGoalStones,
                              long weightGoalTimestamp,
                              long startTimestampForWeightChange,
                              Constants.WeightGoal weightGoalPathEnum) {
        // Each Double must be non-null, since unboxing null throws NullPointerException. The enum
        // is stored by its ordinal so that getWeightGoalPathEnum can read it back.
        this.weightGoalKg = weightGoalKg;
        this.weightGoalLbs = weightGoalLbs;
        this.weightGoalStones = weightGoalStones;
        this.weightGoalTimestamp = weightGoalTimestamp;
        this.startTimestampForWeightChange = startTimestampForWeightChange;
        this.weightGoalPath = weightGoalPathEnum.ordinal();
    }
}
