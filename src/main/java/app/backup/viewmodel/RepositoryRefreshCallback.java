/*
 * Listener wrapper with the same order as ImportBackupCallback but for Result2 results. Progress
 * passes through, and the view model's repository is refreshed before the result is forwarded.
 */
package app.backup.viewmodel;

import android.app.Application;

import app.async.ResultListener;
import app.core.Result2;

/**
 * Refreshes the view model's repository before passing the result on.
 */
public class RepositoryRefreshCallback implements ResultListener {

    public final MeasurementListViewModel viewModel;
    public final String key;
    public final Application application;
    public final ResultListener callback;

    public RepositoryRefreshCallback(MeasurementListViewModel viewModel, String key, Application application, ResultListener callback) {
        this.viewModel = viewModel;
        this.key = key;
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void onProgress(int status, int max) {
        callback.onProgress(status, max);
    }

    @Override
    public void onResult(Result2 result) {

        // Running first resets profileId and measurements, so the receiver's next getMeasurements
        // reloads from the rebuilt repository.
        viewModel.refreshRepository(key, application);

        callback.onResult(result);
    }
}
