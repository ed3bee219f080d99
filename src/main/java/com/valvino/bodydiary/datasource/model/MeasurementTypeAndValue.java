/*
 * Immutable pair of a measurement type and its float value, both fixed at construction.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

@Keep
public class MeasurementTypeAndValue {

    private final MeasurementType type;
    private final float value;

    public MeasurementTypeAndValue(MeasurementType type, float value) {
        this.type = type;
        this.value = value;
    }

    public MeasurementType getType() {
        return type;
    }

    public float getValue() {
        return value;
    }
}
