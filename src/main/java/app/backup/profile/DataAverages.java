/*
 * Pairs one data type with its list of per-interval averages. AggregateTaskCallback collects these
 * results before they are saved to the average cache.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import java.util.List;

public class DataAverages {
    public final DataTypeV2 dataType;
    public final List<DataIntervalAverage> averages;

    public DataAverages(DataTypeV2 dataType, List<DataIntervalAverage> averages) {
        this.dataType = dataType;
        this.averages = averages;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataAverages{dataType=");
        sb.append(this.dataType);
        sb.append(", averages=");
        List<DataIntervalAverage> list = this.averages;
        // A null list prints as "null". An empty list prints nothing between "averages=" and "}".
        // Items are joined with ", ".
        String str = "null";
        if (list != null) {
            StringBuilder sb2 = new StringBuilder();
            for (DataIntervalAverage next : list) {
                if (sb2.length() > 0) {
                    sb2.append(", ");
                }
                sb2.append(next.toString());
            }
            str = sb2.toString();
        }
        sb.append(str);
        sb.append('}');
        return sb.toString();
    }
}
