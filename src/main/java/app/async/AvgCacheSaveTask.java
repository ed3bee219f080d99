/*
 * Turns averages into cache rows and replaces the stored cache with them on a background thread,
 * then reports completion on the main thread. Each DataAverages supplies its data type, and each
 * of its interval averages becomes one AvgCache row. The callback is optional and always gets
 * null.
 */
package app.async;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.AvgCache;

import app.backup.profile.DataAverages;
import app.backup.profile.DataIntervalAverage;
import app.core.Callback;
import app.datasource.dao.AvgCacheDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the cached averages with the given ones, one row per data type and time interval.
 */
public class AvgCacheSaveTask extends AsyncTask<DataAverages, Void, Void> {
	public final AvgCacheDao repository;
	public final Callback<Void> callback;

	public AvgCacheSaveTask(AvgCacheDao repository, Callback<Void> callback) {
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public Void doInBackground(DataAverages... dataAverages) {
		List<AvgCache> caches = new ArrayList<>();
		for (DataAverages averages : dataAverages) {
			for (DataIntervalAverage average : averages.averages) {
				// Rows store enum ordinals, not names, so reordering DataType or the interval
				// options changes what stored rows mean.
				caches.add(new AvgCache(averages.dataType.ordinal(), average.timeIntervalOption.ordinal(), average.value));
			}
		}
		// Deleting first makes this a full replace; calling with no averages simply empties the
		// cache.
		repository.deleteAll();
		repository.insertAll(caches);
		return null;
	}

	@Override
	public void onPostExecute(Void result) {
		if (callback != null) {
			callback.onComplete(null);
		}
	}
}
