/*
 * Handles the answer to the import warning dialog. Yes continues the import from device with the
 * same resolver, view model and completion callback. No logs, clears the screen name and reports
 * FALSE to the callback if one is set.
 */
package app.backup.restore;

import android.content.ContentResolver;

import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;
import app.log.AppLogger;

/**
 * Callback from showWarning dialog when importing data from device
 */
public final class ImportWarningCallback implements Callback {
    private final ZipImportController owner;
    private final ContentResolver resolver;
    private final MeasurementListViewModel config;
    private final Callback callback; // Callback to signal overall completion

    public ImportWarningCallback(ZipImportController owner, ContentResolver resolver, MeasurementListViewModel config, Callback callback) {
        this.owner = owner;
        this.resolver = resolver;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object src) {
        // A null answer would throw here on unboxing.
        boolean result = (Boolean) src;
        if (result) {
            this.owner.importFromDevice2(resolver, config, callback);
        } else {
            AppLogger.logDebug(this.owner.logTag, "importFromDeviceWithWarning() aborted warning");
            this.owner.clearScreenName();
            if (callback != null) {
                callback.onComplete(Boolean.FALSE);
            }
        }
    }
}
