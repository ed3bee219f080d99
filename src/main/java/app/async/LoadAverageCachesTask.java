/*
 * Loads every cached average row and regroups the rows into one DataAverages per data type. Each
 * group holds one DataIntervalAverage per row, built from that row's time interval and value. The
 * grouped list goes to the optional callback on the main thread, and the time taken to load is
 * logged.
 */
package app.async;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.AvgCache;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import app.backup.profile.DataAverages;
import app.backup.profile.DataIntervalAverage;
import app.datasource.dao.AvgCacheDao;
import app.core.Callback;
import app.log.AppLogger;
import app.core.DateUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadAverageCachesTask extends AsyncTask<Void, Void, List<DataAverages>> {
	public final String TAG = LoadAverageCachesTask.class.getSimpleName();
	public final AvgCacheDao repository;
	public final Callback<List<DataAverages>> callback;

	public LoadAverageCachesTask(AvgCacheDao repository, Callback<List<DataAverages>> callback) {
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public List<DataAverages> doInBackground(Void... params) {

		AppLogger.logInfo(TAG, "doInBackground() [ start ]");
		long elapsedLoading = System.currentTimeMillis();

		List<AvgCache> caches = repository.getAll();

		// Keyed by data type so rows of the same type share one DataAverages; e.g. three rows
		// spread over two types give a list of two entries, one of which holds two averages.
		HashMap<DataTypeV2, DataAverages> datas = new HashMap<>();

		// group the cached averages by data type
		DataTypeV2 dataType;
		for (AvgCache cache : caches) {
			dataType = cache.getDataType();
			DataAverages dataAverages = datas.get(dataType);
			if (dataAverages == null) {
				dataAverages = new DataAverages(dataType, new ArrayList<DataIntervalAverage>());
			}

			DataIntervalAverage dataIntervalAverage = new DataIntervalAverage(cache.getTimeInterval(), cache.getAvgValue());
			dataAverages.averages.add(dataIntervalAverage);
			// Putting back an existing entry changes nothing; the put only matters for a newly
			// created one.
			datas.put(dataType, dataAverages);
		}

		AppLogger.logDebug(TAG, "doInBackground() found "
				+ datas.size() + " DataAverages, elapsedTime: " + DateUtils2.elapsedSince(elapsedLoading));

		// HashMap order is not defined, so the list has no guaranteed order of data types. Within
		// one type, averages keep the DAO's row order.
		return new ArrayList<>(datas.values());
	}

	@Override
	public void onPostExecute(List<DataAverages> dataAverages) {
		super.onPostExecute(dataAverages);

		AppLogger.logInfo(TAG, "onPostExecute() [ end ]");
		if (callback != null) {
			callback.onComplete(dataAverages);
		}
	}
}
