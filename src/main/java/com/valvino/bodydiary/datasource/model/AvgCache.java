/*
 * Caches one averaged value per data type and time interval as a Room row in AVG_CACHE_TABLE. Both
 * keys are stored as enum ordinals and turned back into constants through values() when read.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.utils.DateUtils;

@Keep
@Entity(tableName = "AVG_CACHE_TABLE")
public class AvgCache {
    private static final String TAG = "AvgCache";
    /**
     * This generated key is 0 on a new instance until Room loads the row or setId fills it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "avg_cache_id")
    private int id;
    /**
     * Holds an ordinal of DataTypeV2. Reordering that enum's constants makes stored rows point at
     * different types.
     */
    @ColumnInfo(name = "data_type_ordinal")
    private int dataTypeOrdinal;
    @ColumnInfo(name = "time_interval_ordinal")
    private int timeIntervalOrdinal;
    @ColumnInfo(name = "avg_value")
    private double avgValue;

    public AvgCache(int dataTypeOrdinal, int timeIntervalOrdinal, double avgValue) {
        this.dataTypeOrdinal = dataTypeOrdinal;
        this.timeIntervalOrdinal = timeIntervalOrdinal;
        this.avgValue = avgValue;
    }

    public double getAvgValue() {
        return avgValue;
    }

    /**
     * Indexes DataTypeV2.values() with the stored ordinal, so an out-of-range ordinal throws
     * ArrayIndexOutOfBoundsException instead of returning null. toString calls this method and
     * getTimeInterval, so it throws in the same case.
     */
    public DataTypeV2 getDataType() {
        return DataTypeV2.values()[dataTypeOrdinal];
    }

    public int getDataTypeOrdinal() {
        return dataTypeOrdinal;
    }

    public int getId() {
        return id;
    }

    public DateUtils.TimeIntervalOption getTimeInterval() {
        return DateUtils.TimeIntervalOption.values()[timeIntervalOrdinal];
    }

    public int getTimeIntervalOrdinal() {
        return timeIntervalOrdinal;
    }

    public void setAvgValue(double avgValue) {
        this.avgValue = avgValue;
    }

    public void setDataTypeOrdinal(int dataTypeOrdinal) {
        this.dataTypeOrdinal = dataTypeOrdinal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeIntervalOrdinal(int timeIntervalOrdinal) {
        this.timeIntervalOrdinal = timeIntervalOrdinal;
    }

    @Override
    public String toString() {
        return "AvgCache{" +
                "id= " + id +
                ", dataType= " + getDataType() +
                ", timeInterval=" + getTimeInterval() +
                ", avgValue=" + avgValue +
                '}';
    }
}
