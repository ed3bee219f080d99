/*
 * Reads the app settings entity from its DAO on a background thread. It hands whatever the DAO
 * returns, null included, unchanged to the optional callback on the main thread, where a null
 * callback simply drops the result.
 */
package app.async;

import android.os.AsyncTask;

import app.datasource.dao.AppSettingsDao;
import app.core.Callback;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

public class LoadAppSettingsTask extends AsyncTask<Void, Void, AppSettingsEntity> {

	public AppSettingsDao repository;
	public Callback<AppSettingsEntity> callback;

	public LoadAppSettingsTask(AppSettingsDao repository, Callback<AppSettingsEntity> callback) {
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public AppSettingsEntity doInBackground(Void... params) {
		return repository.getSettings();
	}

	@Override
	public void onPostExecute(AppSettingsEntity settings) {
		super.onPostExecute(settings);
		if (callback != null) {
			callback.onComplete(settings);
		}
	}
}
