/*
 * Lists the body measurements the app can record; each constant carries a display-name string
 * resource and two body-shape drawables, one of which is picked by sex. The static helpers convert
 * between a selection, which is a boolean array indexed by ordinal, and a comma-separated string
 * of "1"/"0" flags, so a position in the string means whatever constant has that ordinal.
 * stringToActiveSelection builds on stringToSelection and returns only the selected types, in
 * declaration order. Input that is too long is reported through the crash logger when that is
 * enabled, and is still processed.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;

import app.util.StringHelper;
import app.log.AppLogger;

import java.util.ArrayList;

@Keep
public enum MeasurementType {

    /**
     * Saved strings address constants by ordinal, so reordering or inserting constants changes the
     * meaning of existing strings; a constant appended at the end reads as unselected from older,
     * shorter strings.
     */
    NECK(R.string.neck, R.drawable.man_neck, R.drawable.woman_neck),
    SHOULDERS(R.string.shoulders, R.drawable.man_shoulders, R.drawable.woman_shoulders),
    CHEST(R.string.chest, R.drawable.man_chest, R.drawable.woman_chest),
    BUST(R.string.bust, R.drawable.man_bust, R.drawable.woman_bust),
    UNDERBUST(R.string.under_bust, R.drawable.man_under_bust, R.drawable.woman_under_bust),
    BICEP_R(R.string.bicep_r, R.drawable.man_bicep_r, R.drawable.woman_bicep_r),
    BICEP_L(R.string.bicep_l, R.drawable.man_bicep_l, R.drawable.woman_bicep_l),
    FOREARM_R(R.string.forearm_r, R.drawable.man_forearm_r, R.drawable.woman_forearm_r),
    FOREARM_L(R.string.forearm_l, R.drawable.man_forearm_l, R.drawable.woman_forearm_l),
    WAIST(R.string.waist, R.drawable.man_waist, R.drawable.woman_waist),
    ABDOMEN(R.string.abdomen, R.drawable.man_abdomen, R.drawable.woman_abdomen),
    HIPS(R.string.hips, R.drawable.man_hips, R.drawable.woman_hips),
    BUTTOCKS(R.string.buttocks, R.drawable.man_buttocks, R.drawable.woman_buttocks),
    THIGH_R(R.string.thigh_r, R.drawable.man_thigh_r, R.drawable.woman_thigh_r),
    THIGH_L(R.string.thigh_l, R.drawable.man_thigh_l, R.drawable.woman_thigh_l),
    CALF_R(R.string.calf_r, R.drawable.man_calf_r, R.drawable.woman_calf_r),
    CALF_L(R.string.calf_l, R.drawable.man_calf_l, R.drawable.woman_calf_l);

    private final int displayNameResId;
    private final int femaleImageShapeResId;
    private final int maleImageShapeResId;

    // enum constructors are always private
    MeasurementType(int displayNameResId, int maleImageShapeResId, int femaleImageShapeResId) {
        this.displayNameResId = displayNameResId;
        this.maleImageShapeResId = maleImageShapeResId;
        this.femaleImageShapeResId = femaleImageShapeResId;
    }

    public int getDisplayNameResId() {
        return displayNameResId;
    }

    // 0 selects the male shape, any other value the female one
    public int getImageShapeResId(int sex) {
        return sex == 0 ? maleImageShapeResId : femaleImageShapeResId;
    }

    /**
     * Transform a boolean[] to a comma separated string, e.g. [true, false, false] => "1,0,0".<br/>
     */
    public static String selectionToString(String caller, boolean[] selection) {
        // An oversized array is only reported: every value is still written, and stringToSelection
        // later reads back just the first values().length fields.
        if (selection.length > MeasurementType.values().length) {
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt("selectionToString failed", AppLogger.crashlytics, caller);
            }
        }

        // For example, [true, false, true] gives "1,0,1", and an empty array gives "".
        StringBuilder valueBuilder = new StringBuilder();
        for (boolean selected : selection) {
            // comma between values
            if (valueBuilder.length() > 0) valueBuilder.append(",");
            valueBuilder.append(selected ? "1" : "0");
        }
        return valueBuilder.toString();
    }

    /**
     * Transform a comma separated string to the list of active MeasurementTypes, e.g.
     * "1,0,0" => [ MeasurementType.NECK ].<br/>
     */
    public static ArrayList<MeasurementType> stringToActiveSelection(String caller, String data) {
        boolean[] selection = stringToSelection(caller, data);

        ArrayList<MeasurementType> activeSelection = new ArrayList<>();
        for (MeasurementType measurementType : MeasurementType.values()) {
            // stringToSelection always returns an array of values().length entries, so indexing it
            // by ordinal stays in bounds.
            if (selection[measurementType.ordinal()]) {
                activeSelection.add(measurementType);
            }
        }

        return activeSelection;
    }

    /**
     * Transform a comma separated string to a boolean[], e.g. "1,0,0" => [ true, false, false, ... ].
     * Types without a value in the string are not selected.<br/>
     */
    public static boolean[] stringToSelection(String caller, String data) {
        // A null data throws NullPointerException here. Because split drops trailing empty
        // strings, "" gives one empty item and every type reads unselected.
        String[] items = data.split(",");
        if (items.length > MeasurementType.values().length) {
            StringBuilder sb = new StringBuilder();
            sb.append("This should never happen: PREF selection.length ")
                    .append(items.length).append(" > MeasurementType.values().length ")
                    .append(MeasurementType.values().length);
            String s = sb.toString();

            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt(s, AppLogger.crashlytics, caller);
            }
        }
        // Only an exact "1" selects a type, so "true" or " 1" read as false. For example, "1,0"
        // selects NECK and leaves every later type false, and items past the type count are
        // ignored.
        boolean[] selected = new boolean[MeasurementType.values().length];
        for (MeasurementType measurementType : MeasurementType.values()) {
            if (measurementType.ordinal() < items.length) {
                selected[measurementType.ordinal()] = items[measurementType.ordinal()].equals("1");
            } else {
                selected[measurementType.ordinal()] = false;
            }
        }

        return selected;
    }
}
