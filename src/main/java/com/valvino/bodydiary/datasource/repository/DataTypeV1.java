package com.valvino.bodydiary.datasource.repository;

/**
 * The chart data types of app versions up to 1102, kept to read their stored ordinals
 * (see AppSettings.migrateDataTypePrefOnChartTo).
 */
public enum DataTypeV1 {
    /**
     * Stored ordinals index this list, e.g. 2 reads as FAT, so the order must stay as it is.
     */
    WEIGHT, BMI, FAT, NECK, SHOULDERS, CHEST, BICEP, FOREARM, WAIST, ABDOMEN, HIPS, BUTTOCKS, THIGH, CALF
}
