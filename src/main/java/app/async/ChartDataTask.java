/*
 * Loads the measurements for one time option off the main thread, narrows them to a timestamp
 * window and, for body measures, to those with a positive value, then finds the smallest and
 * largest value of the chosen data type. doInBackground calls findAllByType, passes a non-empty
 * list through filterMeasurements and packs min, max and the filtered list into a Triple.
 * onPostExecute then hands that Triple to the callback. An empty query, an empty filter result or
 * any exception yields the Triple (0.0, 0.0, empty list).
 */
package app.async;

import android.os.AsyncTask;
import android.util.Log;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import app.core.Callback;
import app.datasource.dao.MeasurementDao;
import app.keys.Triple;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartDataTask extends AsyncTask<Void, Void, Triple<Double, Double, List<Measurement>>> {

	/**
	 * Get limits and values to be used to update the chart.
	 */

	public int timeOption;
	/**
	 * A timestamp of 0 or below means there is no bound on that side; filterMeasurements treats it
	 * as unset.
	 */
	public long minTimestamp;
	public long maxTimestamp;
	public DataTypeV2 dataType;
	public final String logTag = ChartDataTask.class.getSimpleName();
	public MeasurementDao measurementRepository;
	public Callback<Triple<Double, Double, List<Measurement>>> callback;

	public ChartDataTask(int timeOption, long minTimestamp, long maxTimestamp, DataTypeV2 dataType, MeasurementDao measurementDao, Callback<Triple<Double, Double, List<Measurement>>> callback) {
		this.timeOption = timeOption;
		this.minTimestamp = minTimestamp;
		this.maxTimestamp = maxTimestamp;
		this.dataType = dataType;
		this.measurementRepository = measurementDao;
		this.callback = callback;
	}

	/**
	 * Returns the measurements inside [minTimestamp, maxTimestamp], both ends inclusive, where a
	 * bound of 0 or less is ignored. Body measures must also have a positive value in the unit
	 * read from AppSettings. The two take-all paths return the input list itself, not a new list.
	 */
	public final List<Measurement> filterMeasurements(List<Measurement> list, long minTimestamp, long maxTimestamp, DataTypeV2 dataType) {
		AppLogger.logDebug(logTag, "filter() min: " + (minTimestamp >= 0 ? new Date(minTimestamp) : "") + ", max: " + (maxTimestamp >= 0 ? new Date(maxTimestamp) : ""));
		List<Measurement> filteredList;
		// Filtering is skipped only when neither bound is set and the type is not a body measure.
		if ((minTimestamp > 0 || maxTimestamp > 0) || dataType.isBodyMeasure()) {
			if (dataType.isBodyMeasure()) {
                // body measures are optional: keep only the measurements that have a value
                if (maxTimestamp <= 0) {
                    AppLogger.logDebug(logTag, "filter() check for min and measurement value > 0");
                    // The unit is read once per call, so every measurement is compared in the same
                    // unit.
                    int currentUnit = AppSettings.getUnit();
                    filteredList = new ArrayList<>();
                    for (Measurement m : list) {
                        if (m.getTimestamp() >= minTimestamp && m.getValue(dataType, currentUnit) > 0) {
                            filteredList.add(m);
                        }
                    }
                } else {
                    AppLogger.logDebug(logTag, "filter() check for all limits: min and max timestamp, and measurement value > 0");
                    int currentUnit = AppSettings.getUnit();
                    filteredList = new ArrayList<>();
                    for (Measurement m : list) {
                        if (m.getTimestamp() >= minTimestamp && m.getTimestamp() <= maxTimestamp && m.getValue(dataType, currentUnit) > 0) {
                            filteredList.add(m);
                        }
                    }
                }
            } else if (minTimestamp <= list.get(list.size() - 1).getTimestamp() && maxTimestamp <= 0) {
                // Reached when minTimestamp is not later than the last element's timestamp and
                // there is no max, so the whole list is kept. The condition reads list.get(size -
                // 1), so the list must be non-empty, which doInBackground checks before calling.
                AppLogger.logDebug(logTag, "filter() take all because the first is within the minTimestamp and there is no maxTimestamp and is not a body measure");
				filteredList = list;
			} else {
				// With only a lower bound, min 1000 keeps timestamps 1000 and 1500 and drops 900.
				if (maxTimestamp <= 0) {
					filteredList = new ArrayList<>();
					for (Measurement m : list) {
						if (m.getTimestamp() >= minTimestamp) {
							filteredList.add(m);
						}
					}
				} else {
					AppLogger.logDebug(logTag, "filter() check for both min and max timestamp");
					filteredList = new ArrayList<>();
					for (Measurement m : list) {
						if (m.getTimestamp() >= minTimestamp && m.getTimestamp() <= maxTimestamp) {
							filteredList.add(m);
						}
					}
				}
			}
		} else {
			AppLogger.logDebug(logTag, "filter() take all because there is no time range set and is not a body measure");
			filteredList = list;
		}
		AppLogger.logDebug(logTag, "filter() from " + list.size() + " to " + filteredList.size());
		return filteredList;
	}

	@Override
	public Triple<Double, Double, List<Measurement>> doInBackground(Void... params) {
		// This default is returned on an empty query, an empty filter result or any exception.
		Triple<Double, Double, List<Measurement>> result = new Triple(0.0, 0.0, new ArrayList<>());

		try {
			// timeOption only selects which stored measurements are read; the time window is
			// applied afterwards in filterMeasurements.
			List<Measurement> measurements = this.measurementRepository.findAllByType(this.timeOption);

			if (measurements != null && !measurements.isEmpty()) {
				// Filtering and the min and max below both use this.dataType.
				measurements = filterMeasurements(measurements, this.minTimestamp, this.maxTimestamp, this.dataType);

				if (measurements.isEmpty()) {
					AppLogger.logAtLevel(Log.DEBUG, logTag, "no measurements found for selected time option and data type: " + this.dataType);

				} else {

					// 0 doubles as the not-yet-set marker: whenever min or max is 0 it takes the
					// current value instead of comparing. For the values 0, 5, 3, min goes 0, 5, 3
					// and max goes 0, 5, 5, so the result is min 3 and max 5.
					double minValue = 0;
					double maxValue = 0;
					for (Measurement m : measurements) {
						final double fieldValue = m.getValue(this.dataType);
						if (minValue == 0) {
							minValue = fieldValue;
						} else {
							minValue = Math.min(minValue, fieldValue);
						}
						if (maxValue == 0) {
							maxValue = m.getValue(this.dataType);
						} else {
							maxValue = Math.max(maxValue, fieldValue);
						}
					}
					AppLogger.logDebug(logTag, "New FOCUS limits calculated for dataType " + this.dataType.name() + ": min: " + (minValue) + ", max: " + (maxValue) + ", tot: " + (measurements.size()));
					// The list in the result is the filtered one, which may be the same instance
					// that findAllByType returned.
					result = new Triple<>(minValue, maxValue, measurements);
				}
			} else {
				AppLogger.logAtLevel(Log.DEBUG, logTag, "no measurements found!");
			}
		} catch (Exception exc) {
			// The exception is logged and swallowed. The result keeps its default, because it is
			// only replaced after the loop completes.
			AppLogger.logErrorWithException(logTag, "Error", exc);
		}

		return result;
	}

	@Override
	public void onPostExecute(Triple<Double, Double, List<Measurement>> result) {
		super.onPostExecute(result);
		// Per AsyncTask this runs on the main thread; with a null callback the result is dropped.
		if (callback != null) {
			callback.onComplete(result);
		}
	}
}
