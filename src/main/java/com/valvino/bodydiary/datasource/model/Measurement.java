/*
 * Holds one diary entry of body data: weight in kilograms, pounds and stones, BMI, fat percentage,
 * height, a note, a photo album string and seventeen body girths, each girth stored twice, in
 * centimetres and in inches. Conversion happens on write: setWeight and setMeasurement take a
 * value in one unit and fill every paired field. Readers call getWeight, getMeasurement or
 * getValue, which pick the stored field for the requested unit and do not convert. The unit is an
 * int code: 0 selects metric; for lengths any other code selects inches; for weight, 1 is pounds
 * and 2 is stones. Methods marked Exclude are kept out of Firestore's object mapping, so derived
 * getters and helpers don't become stored properties.
 */
package com.valvino.bodydiary.datasource.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.firebase.firestore.Exclude;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import app.core.FormatUtils;
import app.ui.model.VersionedItem;
import app.log.AppLogger;
import app.util.StringHelper;

import java.util.Date;
import java.util.HashMap;

/**
 * Keep stops code shrinking from removing or renaming this class, whose getters and setters are
 * matched by name through reflection-based mapping.
 */
@Keep
public class Measurement implements VersionedItem {

    /**
     * Log tag and report source for the crash-reporting branches and for the info log in
     * setWeight.
     */
    private static final String TAG = Measurement.class.getSimpleName();

    private int id;
    /**
     * Starts at -1 rather than 0 until setProfileId is called.
     */
    private long profileId = -1L;

    /**
     * Milliseconds since the epoch, since getDate passes it straight to the Date constructor.
     */
    private long timestamp;
    /**
     * The same weight in three units; setWeight keeps them consistent, while each plain setter
     * writes one field without touching the others.
     */
    private double valueKg, valueLbs, valueStones;

    private String note;

    //BMI
    private double bmi;

    //HEIGHT
    private double heightCm;
    /**
     * Height is stored in both units but has no converting setter here, so each of its setters
     * writes one unit only.
     */
    private double heightInch;

    //PHOTO URI (deprecated)
    private String photoUri;

    //Sync (deprecated)
    @Deprecated
    private boolean synced;

    private double fatPerc;
    private boolean customBmi, customFatPerc;
    private int version;

    //BODY MEASUREMENTS
    private float neckCm, shouldersCm, chestCm, bustCm, underbustCm, bicepsCm, bicepLCm,
            forearmCm, forearmLCm, waistCm, abdomenCm, hipsCm, buttocksCm,
            thighCm, thighLCm, calfCm, calfLCm;
    /**
     * Inch twins of the centimetre fields above, and setMeasurement writes both fields of a pair
     * together. Fields without an L suffix hold the right side: for example, thighCm and thighInch
     * back THIGH_R, and bicepsCm backs BICEP_R.
     */
    private float neckInch, shouldersInch, chestInch, bustInch, underbustInch,
            bicepsInch, bicepLInch,
            forearmInch, forearmLInch,
            waistInch, abdomenInch, hipsInch, buttocksInch,
            thighInch, thighLInch, calfLInch, calfInch;

    /**
     * Raises version by exactly one per call, so two calls for the same edit count as two
     * versions.
     */
    @Exclude
    public void bumpVersion() {
        version++;
    }

    public float getAbdomenCm() {
        return abdomenCm;
    }

    public float getAbdomenInch() {
        return abdomenInch;
    }

    public float getBicepLCm() {
        return bicepLCm;
    }

    public float getBicepLInch() {
        return bicepLInch;
    }

    public float getBicepsCm() {
        return bicepsCm;
    }

    public float getBicepsInch() {
        return bicepsInch;
    }

    public double getBmi() {
        return bmi;
    }

    /**
     * Rounds to one decimal with Constants.LOCALE, so a bmi of 22.46 becomes "22.5"; the decimal
     * separator comes from that locale.
     */
    @Exclude
    public String getBmiAsFormattedString() {
        return String.format(Constants.LOCALE, "%.1f", bmi);
    }

    public float getBustCm() {
        return bustCm;
    }

    public float getBustInch() {
        return bustInch;
    }

    public float getButtocksCm() {
        return buttocksCm;
    }

    public float getButtocksInch() {
        return buttocksInch;
    }

    public float getCalfCm() {
        return calfCm;
    }

    public float getCalfInch() {
        return calfInch;
    }

    public float getCalfLCm() {
        return calfLCm;
    }

    public float getCalfLInch() {
        return calfLInch;
    }

    public float getChestCm() {
        return chestCm;
    }

    public float getChestInch() {
        return chestInch;
    }

    /**
     * Builds a new Date on each call, so changing the returned object does not alter timestamp.
     */
    @Exclude
    public Date getDate() {
        return new Date(timestamp);
    }

    /**
     * The doubled percent sign in the pattern prints a literal %, so 18.04 becomes "18.0%"; the
     * method below prints the same number without the sign.
     */
    @Exclude
    public String getFatAsFormattedString() {
        return String.format(Constants.LOCALE, "%.1f%%", fatPerc);
    }

    @Exclude
    public String getFatAsFormattedStringWithoutPerc() {
        return String.format(Constants.LOCALE, "%.1f", fatPerc);
    }

    public double getFatPerc() {
        return fatPerc;
    }

    public float getForearmCm() {
        return forearmCm;
    }

    public float getForearmInch() {
        return forearmInch;
    }

    public float getForearmLCm() {
        return forearmLCm;
    }

    public float getForearmLInch() {
        return forearmLInch;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public double getHeightInch() {
        return heightInch;
    }

    public float getHipsCm() {
        return hipsCm;
    }

    public float getHipsInch() {
        return hipsInch;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Picks the stored centimetre or inch field for the type with no conversion, so both units
     * read back correctly only after setMeasurement or after both unit setters were used. Any unit
     * other than 0 yields inches. Unlike getValue, an unhandled type does not throw: it files a
     * crash report when reporting is on and returns 0, which a caller can't tell apart from an
     * empty girth.
     */
    @Exclude
    public float getMeasurement(int unit, MeasurementType type) {
        switch (type) {
            case NECK:
                return getNeck(unit);
            case SHOULDERS:
                return getShoulders(unit);
            case CHEST:
                return getChest(unit);
            case BUST:
                return getBust(unit);
            case UNDERBUST:
                return getUnderbust(unit);
            case BICEP_R:
                return getBicepR(unit);
            case BICEP_L:
                return getBicepL(unit);
            case FOREARM_R:
                return getForearmR(unit);
            case FOREARM_L:
                return getForearmL(unit);
            case WAIST:
                return getWaist(unit);
            case ABDOMEN:
                return getAbdomen(unit);
            case HIPS:
                return getHips(unit);
            case BUTTOCKS:
                return getButtocks(unit);
            case THIGH_R:
                return getThighR(unit);
            case THIGH_L:
                return getThighL(unit);
            case CALF_R:
                return getCalfR(unit);
            case CALF_L:
                return getCalfL(unit);
            default:
                final String errorMsg = "getValueForType() " + type + " not handled yet";
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
                return 0;
        }
    }

    public float getNeckCm() {
        return neckCm;
    }

    public float getNeckInch() {
        return neckInch;
    }

    public String getNote() {
        return note;
    }

    /**
     * Parses photoUri into a fresh PhotoAlbum on every call, so edits to the returned object are
     * lost unless they are passed back through setPhotoAlbum.
     */
    @Exclude
    public PhotoAlbum getPhotoAlbum() {
        return PhotoAlbum.fromString(photoUri);
    }

    @Deprecated
    public String getPhotoUri() {
        return photoUri;
    }

    /**
     * Returns null, not an empty map, when photoUri is null or empty;
     * hasPhotosWithPendingSyncAction treats null and an empty map alike as false.
     */
    @Exclude
    public HashMap<String, SyncAction> getPhotosWithPendingSyncAction() {
        return hasPhotoAlbum() ? getPhotoAlbum().getPhotosWithPendingSyncAction() : null;
    }

    public long getProfileId() {
        return profileId;
    }

    public float getShouldersCm() {
        return shouldersCm;
    }

    public float getShouldersInch() {
        return shouldersInch;
    }

    public float getThighCm() {
        return thighCm;
    }

    public float getThighInch() {
        return thighInch;
    }

    public float getThighLCm() {
        return thighLCm;
    }

    public float getThighLInch() {
        return thighLInch;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getUnderbustCm() {
        return underbustCm;
    }

    public float getUnderbustInch() {
        return underbustInch;
    }

    @Exclude
    public double getValue(DataTypeV2 dataType) {
        return getValue(dataType, unit());
    }

    public double getValueKg() {
        return valueKg;
    }

    public double getValueLbs() {
        return valueLbs;
    }

    public double getValueStones() {
        return valueStones;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public float getWaistCm() {
        return waistCm;
    }

    public float getWaistInch() {
        return waistInch;
    }

    @Exclude
    public double getWeight() {
        return getWeight(unit());
    }

    /**
     * A BMI of zero or below counts as absent, and hasFat applies the same rule to fatPerc.
     */
    public boolean hasBmi() {
        return bmi > 0;
    }

    public boolean hasFat() {
        return fatPerc > 0;
    }

    /**
     * Both units must be positive, so a height set in only one unit counts as missing.
     */
    public boolean hasHeight() {
        return heightCm > 0 && heightInch > 0;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset photoUri means there is no album.
     */
    @Exclude
    public boolean hasPhotoAlbum() {
        return !TextUtils.isEmpty(photoUri);
    }

    public boolean hasPhotosWithPendingSyncAction() {
        HashMap<String, SyncAction> hashMap = getPhotosWithPendingSyncAction();
        return hashMap != null && !hashMap.isEmpty();
    }

    public boolean isCustomBmi() {
        return customBmi;
    }

    public boolean isCustomFatPerc() {
        return customFatPerc;
    }

    @Exclude
    @Deprecated
    public boolean isSynced() {
        return synced;
    }

    public void setAbdomenCm(float abdomenCm) {
        this.abdomenCm = abdomenCm;
    }

    public void setAbdomenInch(float abdomenInch) {
        this.abdomenInch = abdomenInch;
    }

    public void setBicepLCm(float bicepLCm) {
        this.bicepLCm = bicepLCm;
    }

    public void setBicepLInch(float bicepLInch) {
        this.bicepLInch = bicepLInch;
    }

    public void setBicepsCm(float bicepsCm) {
        this.bicepsCm = bicepsCm;
    }

    public void setBicepsInch(float bicepsInch) {
        this.bicepsInch = bicepsInch;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBustCm(float bustCm) {
        this.bustCm = bustCm;
    }

    public void setBustInch(float bustInch) {
        this.bustInch = bustInch;
    }

    public void setButtocksCm(float buttocksCm) {
        this.buttocksCm = buttocksCm;
    }

    public void setButtocksInch(float buttocksInch) {
        this.buttocksInch = buttocksInch;
    }

    public void setCalfCm(float calfCm) {
        this.calfCm = calfCm;
    }

    public void setCalfInch(float calfInch) {
        this.calfInch = calfInch;
    }

    public void setCalfLCm(float calfLCm) {
        this.calfLCm = calfLCm;
    }

    public void setCalfLInch(float calfLInch) {
        this.calfLInch = calfLInch;
    }

    public void setChestCm(float chestCm) {
        this.chestCm = chestCm;
    }

    public void setChestInch(float chestInch) {
        this.chestInch = chestInch;
    }

    public void setCustomBmi(boolean customBmi) {
        this.customBmi = customBmi;
    }

    public void setCustomFatPerc(boolean customFatPerc) {
        this.customFatPerc = customFatPerc;
    }

    public void setFatPerc(double fatPerc) {
        this.fatPerc = fatPerc;
    }

    public void setForearmCm(float forearmCm) {
        this.forearmCm = forearmCm;
    }

    public void setForearmInch(float forearmInch) {
        this.forearmInch = forearmInch;
    }

    public void setForearmLCm(float forearmLCm) {
        this.forearmLCm = forearmLCm;
    }

    public void setForearmLInch(float forearmLInch) {
        this.forearmLInch = forearmLInch;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setHeightInch(double heightInch) {
        this.heightInch = heightInch;
    }

    public void setHipsCm(float hipsCm) {
        this.hipsCm = hipsCm;
    }

    public void setHipsInch(float hipsInch) {
        this.hipsInch = hipsInch;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes value in centimetres when unit is 0 and in inches for any other code, derives the
     * other unit and stores both fields of the chosen girth, so later reads in either unit agree.
     * For example, unit 1 with 10 stores 10 in and 25.4 cm; unit 0 with 40 stores 40 cm and about
     * 15.748 in. The arithmetic runs in double and is narrowed to float only at the end.
     */
    @Exclude
    public void setMeasurement(int unit, MeasurementType measurementType, float value) {
        // 1 inch = 2.54 cm
        float valueCm, valueInch;
        if(unit == 0) {
            valueCm = value;
            valueInch = (float) (valueCm / 2.54);
        } else {
            valueInch = value;
            valueCm = (float) (valueInch * 2.54);
        }

        switch (measurementType) {
            case NECK:
                neckCm = valueCm;
                neckInch = valueInch;
                break;
            case SHOULDERS:
                shouldersCm = valueCm;
                shouldersInch = valueInch;
                break;
            case CHEST:
                chestCm = valueCm;
                chestInch = valueInch;
                break;
            case BUST:
                bustCm = valueCm;
                bustInch = valueInch;
                break;
            case UNDERBUST:
                underbustCm = valueCm;
                underbustInch = valueInch;
                break;
            case BICEP_R:
                bicepsCm = valueCm;
                bicepsInch = valueInch;
                break;
            case BICEP_L:
                bicepLCm = valueCm;
                bicepLInch = valueInch;
                break;
            case FOREARM_R:
                forearmCm = valueCm;
                forearmInch = valueInch;
                break;
            case FOREARM_L:
                forearmLCm = valueCm;
                forearmLInch = valueInch;
                break;
            case WAIST:
                waistCm = valueCm;
                waistInch = valueInch;
                break;
            case ABDOMEN:
                abdomenCm = valueCm;
                abdomenInch = valueInch;
                break;
            case HIPS:
                hipsCm = valueCm;
                hipsInch = valueInch;
                break;
            case BUTTOCKS:
                buttocksCm = valueCm;
                buttocksInch = valueInch;
                break;
            case THIGH_R:
                thighCm = valueCm;
                thighInch = valueInch;
                break;
            case THIGH_L:
                thighLCm = valueCm;
                thighLInch = valueInch;
                break;
            case CALF_R:
                calfCm = valueCm;
                calfInch = valueInch;
                break;
            case CALF_L:
                calfLCm = valueCm;
                calfLInch = valueInch;
                break;
            // An unhandled type leaves every field unchanged and only files a crash report when
            // reporting is enabled; nothing is thrown.
            default:
                final String errorMsg = "setMeasurement() " + measurementType + " not handled yet";
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(errorMsg, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
        }
    }

    public void setNeckCm(float neckCm) {
        this.neckCm = neckCm;
    }

    public void setNeckInch(float neckInch) {
        this.neckInch = neckInch;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Serializes the album back into photoUri through toString, so photoAlbum must be non-null;
     * the string form is what the entry keeps.
     */
    @Exclude
    public void setPhotoAlbum(PhotoAlbum photoAlbum) {
        this.photoUri = photoAlbum.toString();
    }

    /**
     * Round-trips through the string: parse the album, set the action, then write it back. Without
     * the last step the change would be dropped, because getPhotoAlbum returns a new object each
     * time.
     */
    public void setPhotoSyncAction(SyncAction syncAction) {
        PhotoAlbum photoAlbum = getPhotoAlbum();
        photoAlbum.setSyncAction(syncAction);
        setPhotoAlbum(photoAlbum);
    }

    @Deprecated
    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void setShouldersCm(float shouldersCm) {
        this.shouldersCm = shouldersCm;
    }

    public void setShouldersInch(float shouldersInch) {
        this.shouldersInch = shouldersInch;
    }

    @Deprecated
    @Exclude
    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setThighCm(float thighCm) {
        this.thighCm = thighCm;
    }

    public void setThighInch(float thighInch) {
        this.thighInch = thighInch;
    }

    public void setThighLCm(float thighLCm) {
        this.thighLCm = thighLCm;
    }

    public void setThighLInch(float thighLInch) {
        this.thighLInch = thighLInch;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnderbustCm(float underbustCm) {
        this.underbustCm = underbustCm;
    }

    public void setUnderbustInch(float underbustInch) {
        this.underbustInch = underbustInch;
    }

    public void setValueKg(double valueKg) {
        this.valueKg = valueKg;
    }

    public void setValueLbs(double valueLbs) {
        this.valueLbs = valueLbs;
    }

    public void setValueStones(double valueStones) {
        this.valueStones = valueStones;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWaistCm(float waistCm) {
        this.waistCm = waistCm;
    }

    public void setWaistInch(float waistInch) {
        this.waistInch = waistInch;
    }

    /**
     * Converts value from the given unit into all three units and stores them together: 0 is
     * kilograms, 1 pounds, 2 stones. Kilograms is the pivot, so from pounds the stones are
     * computed via kg. Example: unit 0 with 70 stores 70 kg, about 154.32 lbs and about 11.02 st.
     */
    @Exclude
    public void setWeight(int unit, double value) {
        // 1 st = 6.35029318 kg, 1 lb = 0.45359237 kg
        double valueKg, valueLbs, valueStones;
        switch (unit) {
            case 0:
                valueKg = value;
                valueStones = value / 6.35029318;
                valueLbs = value / 0.45359237;
                break;
            case 1:
                valueLbs = value;
                valueKg = value * 0.45359237;
                valueStones = valueKg / 6.35029318;
                break;
            case 2:
                valueStones = value;
                valueKg = value * 6.35029318;
                valueLbs = valueKg / 0.45359237;
                break;
            // Throws before any field is assigned, so an unknown unit leaves the previous weight
            // intact.
            default:
                throw new IllegalArgumentException("Did you forgot to implement this unit in setWeight()? unit = " + unit);
        }

        // The locals shadow the fields, hence the this prefix; these assignments run only after
        // the switch has produced all three values.
        this.valueKg = valueKg;
        this.valueLbs = valueLbs;
        this.valueStones = valueStones;

        AppLogger.logInfo(TAG, "setWeight kg: " + valueKg + ", lbs: " + valueLbs + ", st: " + valueStones);
    }

    @Override
    public String toString() {
        // Lists every field, including the deprecated photoUri and synced; note and photoUri are
        // wrapped in single quotes, so a null prints as 'null'.
        return "Measurement{" +
                "id=" + id +
                ", profileId=" + profileId +
                ", timestamp=" + timestamp +
                ", valueKg=" + valueKg +
                ", valueLbs=" + valueLbs +
                ", valueStones=" + valueStones +
                ", note='" + note + '\'' +
                ", bmi=" + bmi +
                ", heightCm=" + heightCm +
                ", heightInch=" + heightInch +
                ", photoUri='" + photoUri + '\'' +
                ", synced=" + synced +
                ", fatPerc=" + fatPerc +
                ", customBmi=" + customBmi +
                ", customFatPerc=" + customFatPerc +
                ", version=" + version +
                ", neckCm=" + neckCm +
                ", shouldersCm=" + shouldersCm +
                ", chestCm=" + chestCm +
                ", bustCm=" + bustCm +
                ", underbustCm=" + underbustCm +
                ", bicepsCm=" + bicepsCm +
                ", bicepLCm=" + bicepLCm +
                ", forearmCm=" + forearmCm +
                ", forearmLCm=" + forearmLCm +
                ", waistCm=" + waistCm +
                ", abdomenCm=" + abdomenCm +
                ", hipsCm=" + hipsCm +
                ", buttocksCm=" + buttocksCm +
                ", thighCm=" + thighCm +
                ", thighLCm=" + thighLCm +
                ", calfCm=" + calfCm +
                ", calfLCm=" + calfLCm +
                ", neckInch=" + neckInch +
                ", shouldersInch=" + shouldersInch +
                ", chestInch=" + chestInch +
                ", bustInch=" + bustInch +
                ", underbustInch=" + underbustInch +
                ", bicepsInch=" + bicepsInch +
                ", bicepLInch=" + bicepLInch +
                ", forearmInch=" + forearmInch +
                ", forearmLInch=" + forearmLInch +
                ", waistInch=" + waistInch +
                ", abdomenInch=" + abdomenInch +
                ", hipsInch=" + hipsInch +
                ", buttocksInch=" + buttocksInch +
                ", thighInch=" + thighInch +
                ", thighLInch=" + thighLInch +
                ", calfLInch=" + calfLInch +
                ", calfInch=" + calfInch +
                '}';
    }

    /**
     * Formatted date and time followed by the weight in the settings unit; because getWeight
     * throws for a unit outside 0 to 2, this method throws in that case too.
     */
    @SuppressWarnings("unused")
    public String toStringCompact() {
        return FormatUtils.formatDateTime(timestamp) + ", " + getWeight();
    }

    /**
     * Private unit pickers used by getMeasurement and getValue: 0 selects centimetres, and every
     * other code selects inches.
     */
    @Exclude
    private float getAbdomen(int unit) {
        return (unit == 0 ? abdomenCm : abdomenInch);
    }

    @Exclude
    private float getBicepL(int unit) {
        return (unit == 0 ? bicepLCm : bicepLInch);
    }

    @Exclude
    private float getBicepR(int unit) {
        return (unit == 0 ? bicepsCm : bicepsInch);
    }

    @Exclude
    private float getBust(int unit) {
        return (unit == 0 ? bustCm : bustInch);
    }

    @Exclude
    private float getButtocks(int unit) {
        return (unit == 0 ? buttocksCm : buttocksInch);
    }

    @Exclude
    private float getCalfL(int unit) {
        return (unit == 0 ? calfLCm : calfLInch);
    }

    @Exclude
    private float getCalfR(int unit) {
        return (unit == 0 ? calfCm : calfInch);
    }

    @Exclude
    private float getChest(int unit) {
        return (unit == 0 ? chestCm : chestInch);
    }

    @Exclude
    private float getForearmL(int unit) {
        return (unit == 0 ? forearmLCm : forearmLInch);
    }

    @Exclude
    private float getForearmR(int unit) {
        return (unit == 0 ? forearmCm : forearmInch);
    }

    /**
     * Takes a float unit; int callers widen to it, and the comparison with 0 gives the same result
     * as in the int versions.
     */
    @Exclude
    private float getHips(float unit) {
        return (unit == 0 ? hipsCm : hipsInch);
    }

    @Exclude
    private float getNeck(int unit) {
        return (unit == 0 ? neckCm : neckInch);
    }

    @Exclude
    private float getShoulders(int unit) {
        return (unit == 0 ? shouldersCm : shouldersInch);
    }

    @Exclude
    private float getThighL(int unit) {
        return (unit == 0 ? thighLCm : thighLInch);
    }

    @Exclude
    private float getThighR(int unit) {
        return (unit == 0 ? thighCm : thighInch);
    }

    @Exclude
    private float getUnderbust(int unit) {
        return (unit == 0 ? underbustCm : underbustInch);
    }

    @Exclude
    private float getWaist(int unit) {
        return (unit == 0 ? waistCm : waistInch);
    }

    /**
     * Reads the unit from AppSettings on every call, so getWeight() and getValue(dataType) follow
     * a settings change without any unit state in this object.
     */
    @Exclude
    private int unit() {
        return AppSettings.getUnit();
    }

    /**
     * Maps a data type to a number. Weight uses the three-way weight unit, BMI and fat ignore unit
     * entirely, and girths use the cm/inch pickers. For example, WEIGHT with unit 2 returns
     * valueStones, while WAIST with the same unit returns waistInch.
     */
    @Exclude
    public double getValue(DataTypeV2 dataType, int unit) {
        switch (dataType) {
            case WEIGHT:
                return getWeight(unit);
            case BMI:
                return bmi;
            case FAT:
                return fatPerc;
            case NECK:
                return getNeck(unit);
            case SHOULDERS:
                return getShoulders(unit);
            case CHEST:
                return getChest(unit);
            case BUST:
                return getBust(unit);
            case UNDERBUST:
                return getUnderbust(unit);
            case BICEP_R:
                return getBicepR(unit);
            case BICEP_L:
                return getBicepL(unit);
            case FOREARM_R:
                return getForearmR(unit);
            case FOREARM_L:
                return getForearmL(unit);
            case WAIST:
                return getWaist(unit);
            case ABDOMEN:
                return getAbdomen(unit);
            case HIPS:
                return getHips(unit);
            case BUTTOCKS:
                return getButtocks(unit);
            case THIGH_R:
                return getThighR(unit);
            case THIGH_L:
                return getThighL(unit);
            case CALF_R:
                return getCalfR(unit);
            case CALF_L:
                return getCalfL(unit);
            // An unknown data type throws here, whereas getMeasurement returns 0 for an unknown
            // type.
            default:
                throw new RuntimeException("did you forgot to handle dataType: " + dataType + " ?");
        }
    }

    /**
     * Returns the stored field for the unit without converting, so the result matches setWeight
     * only if all three fields were filled together; codes outside 0 to 2 throw
     * IllegalArgumentException.
     */
    @Exclude
    public double getWeight(int unit) {
        switch (unit) {
            case 0:
                return valueKg;
            case 1:
                return valueLbs;
            case 2:
                return valueStones;
            default:
                throw new IllegalArgumentException("Did you forgot to implement this unit in getValue()? unit = " + unit());
        }
    }
}
