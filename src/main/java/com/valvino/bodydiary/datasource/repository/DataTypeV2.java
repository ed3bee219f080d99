package com.valvino.bodydiary.datasource.repository;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.MeasurementType;

/**
 * What a chart, average or export column shows: weight, BMI, fat, then the body measures in the
 * order of {@link MeasurementType}. Stored by ordinal: the order must not change.
 */
@Keep
public enum DataTypeV2 {
    WEIGHT, BMI, FAT,
    NECK, SHOULDERS, CHEST, BUST, UNDERBUST, BICEP_R, BICEP_L, FOREARM_R, FOREARM_L,
    WAIST, ABDOMEN, HIPS, BUTTOCKS, THIGH_R, THIGH_L, CALF_R, CALF_L;

    /** Weight, BMI and fat are free; the body measures are premium. */
    private static final int FREE_COUNT = 3;

    public boolean isBodyMeasure() {
        // WEIGHT, BMI and FAT are ordinals 0 to 2; every later constant is a body measure.
        return ordinal() >= FREE_COUNT;
    }

    public boolean isPremium() {
        return isBodyMeasure();
    }

    public int getDisplayNameResId() {
        switch (this) {
            case WEIGHT: return R.string.weight;
            case BMI: return R.string.bmi;
            case FAT: return R.string.fat;
            // NECK (ordinal 3) maps to MeasurementType ordinal 0. This only holds while both enums
            // list the body measures in the same order.
            default: return MeasurementType.values()[ordinal() - FREE_COUNT].getDisplayNameResId();
        }
    }

    /** Excel columns: 0 date, 1 time, 2 weight, 3 BMI, 4 fat, 5 note, then the body measures. */
    public int getXlsIndex() {
        // WEIGHT (0) goes to column 2 and FAT (2) to column 4. NECK (3) gets column 6, skipping
        // the note column 5.
        return isBodyMeasure() ? ordinal() + 3 : ordinal() + 2;
    }
}
