/*
 * Continues a flow after app settings are fetched. A successful result with data is saved through
 * SaveSettingsTask, and its AppSettingsLoadCallback receives the context reference, the whole
 * result and this callback to finish the chain. A successful result without data goes straight to
 * the callback with the fallback id.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import java.lang.ref.WeakReference;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.task.settings.SaveSettingsTask;

/**
 * Saves the received app settings and then notifies the callback; without settings the fallback profile id is passed
 * to the callback.
 */
public final class ProfileSettingsCallback implements Callback<Result2<AppSettingsEntity>> {
    public final RepositoryImpl repository;
    public final WeakReference contextRef;
    public final Callback<Long> callback;
    /**
     * Passed to the callback unchanged, including when it is null.
     */
    public final Long fallbackProfileId;

    public ProfileSettingsCallback(RepositoryImpl repository, WeakReference contextRef, Callback callback,
            Long fallbackProfileId) {
        this.repository = repository;
        this.contextRef = contextRef;
        this.callback = callback;
        this.fallbackProfileId = fallbackProfileId;
    }

    @Override
    public final void onComplete(Result2<AppSettingsEntity> result) {
        // On failure the callback is not invoked at all; only a debug line is logged.
        if (result.success) {
            if (result.data != null) {
                // The callback is handed on here rather than called, so it runs only after the
                // save completes.
                new SaveSettingsTask(repository.appSettingsDao, new AppSettingsLoadCallback(contextRef, result, callback))
                        .execute(new AppSettingsEntity[]{result.data});
            } else if (callback != null) {
                callback.onComplete(fallbackProfileId);
            }
        } else {
            AppLogger.logDebug(RepositoryImpl.TAG, "Check if I need to return something here or can leave it like this");
        }
    }
}
