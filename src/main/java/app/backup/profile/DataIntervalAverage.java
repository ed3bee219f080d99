/*
 * Holds one average value for a time interval option. Both fields can be changed after
 * construction, and toString prints them for logging.
 */
package app.backup.profile;

import com.valvino.bodydiary.utils.DateUtils;

public class DataIntervalAverage {
    public DateUtils.TimeIntervalOption timeIntervalOption;
    public double value;

    public DataIntervalAverage(DateUtils.TimeIntervalOption intervalOption, double value) {
        this.timeIntervalOption = intervalOption;
        this.value = value;
    }

    @Override
    public String toString() {
        return "DataIntervalAvg{timeIntervalOption=" + this.timeIntervalOption + ", value=" + this.value + '}';
    }
}
