/*
 * Computes the average change of one data type per interval between two measurements, once for
 * each requested time interval option. The change is the end value minus the start value. It is
 * divided by the number of intervals between their timestamps, counted by month, week or day
 * depending on the option. Results keep the order of options and are wrapped with the data type in
 * a DataAverages, which onPostExecute passes to the callback.
 */
package app.async;

import android.os.AsyncTask;
import android.util.Log;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.utils.DateUtils.TimeIntervalOption;

import app.backup.profile.DataAverages;
import app.backup.profile.DataIntervalAverage;
import app.core.Callback;
import app.core.DateUtils2;
import app.core.FormatUtils;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class IntervalsTask extends AsyncTask<Void, Void, DataAverages> {

    public final Callback<DataAverages> callback;
    public final Measurement startMeasurement;
    public final Measurement endMeasurement;
    public final DataTypeV2 dataType;
    public final List<TimeIntervalOption> options;
    public String logTag;

    public IntervalsTask(Measurement start, Measurement end, DataTypeV2 dataType, List<TimeIntervalOption> intervals, Callback<DataAverages> callback) {
        // Calling dataType.name() here means dataType must be non-null when the constructor runs.
        this.logTag = IntervalsTask.class.getSimpleName() + "." + dataType.name();
        this.startMeasurement = start;
        this.endMeasurement = end;
        this.dataType = dataType;
        this.options = intervals;
        this.callback = callback;
    }

    @Override
    public DataAverages doInBackground(Void... params) {
        AppLogger.logInfo(logTag, "doInBackground() [ start ]");

        DataAverages result;
        // When either measurement is missing, every option still gets an entry with average 0.0.
        // The result always holds one entry per option.
        if (startMeasurement == null || endMeasurement == null) {
            AppLogger.logAtLevel(Log.DEBUG, logTag, "input measurements are null");

            List<DataIntervalAverage> list = new ArrayList<>(options.size());
            for (TimeIntervalOption option : this.options) {
                DataIntervalAverage ia = new DataIntervalAverage(option, 0.0);
                list.add(ia);
            }
            result = new DataAverages(dataType, list);
        } else {
            double start = startMeasurement.getValue(dataType);
            double end = endMeasurement.getValue(dataType);
            AppLogger.logDebug(logTag, "start: " + FormatUtils.formatDateTime(startMeasurement.getTimestamp()) + ", value: " + start + ", end: " + FormatUtils.formatDateTime(endMeasurement.getTimestamp()) + ", value: " + end);
            // The difference is signed, so a falling value gives a negative diff and therefore
            // negative averages.
            double diff = end - start;

            List<DataIntervalAverage> intervals = new ArrayList<>(options.size());
            for (TimeIntervalOption option : this.options) {
                int totIntervals;
                long startInputTime = startMeasurement.getTimestamp();
                long endInputTime = endMeasurement.getTimestamp();
                // cases follow the declaration order of TimeIntervalOption
                switch (option.ordinal()) {
                    case 0:
                        // Both ends pass through truncateToMonth before countUnits, and through
                        // truncateToWeek in the next case. countDays gets the raw timestamps.
                        totIntervals = DateUtils2.countUnits(DateUtils2.truncateToMonth(startInputTime), DateUtils2.truncateToMonth(endInputTime), 2);
                        break;
                    case 1:
                        totIntervals = DateUtils2.countUnits(DateUtils2.truncateToWeek(startInputTime), DateUtils2.truncateToWeek(endInputTime), 3);
                        break;
                    case 2:
                        totIntervals = DateUtils2.countDays(startInputTime, endInputTime);
                        break;
                    // Options past the third ordinal get 0 intervals and therefore an average of
                    // 0.
                    default:
                        AppLogger.logAtLevel(Log.DEBUG, logTag, "calculateIntervals() doesn't support " + option.name());
                        totIntervals = 0;
                        break;
                }
                double avg = 0;
                // This guard is needed because double division by 0 gives Infinity or NaN instead
                // of throwing. For start 80, end 77 and 30 intervals, diff is -3 and avg is -0.1.
                if (totIntervals != 0) {
                    avg = diff / totIntervals;
                }
                AppLogger.logDebug(logTag, option + " diff: " + diff + ", totIntervals: " + totIntervals + ", avg: " + avg);
                DataIntervalAverage ia = new DataIntervalAverage(option, avg);
                intervals.add(ia);
            }
            result = new DataAverages(dataType, intervals);
        }
        AppLogger.logInfo(logTag, "doInBackground() [ end ]");
        return result;
    }

    @Override
    public void onPostExecute(DataAverages intervals) {
        super.onPostExecute(intervals);
        // With a null callback the averages are computed and discarded.
        if (callback != null) {
            callback.onComplete(intervals);
        }
    }
}
