package app.backup.restore;

import android.content.ContentResolver;

import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;
import app.log.AppLogger;

/**
 * Callback from info dialog for previous warning when importing data from device
 */
public final class DeviceZipImportCallback implements Callback {
    private final ZipImportController owner;
    private final ContentResolver resolver;
    private final MeasurementListViewModel config;
    private final Callback callback; // Callback to signal overall completion

    public DeviceZipImportCallback(ZipImportController owner, ContentResolver resolver, MeasurementListViewModel config, Callback callback) {
        this.owner = owner;
        this.resolver = resolver;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object src) {
        // Throws if the dialog passes null.
        boolean result = ((Boolean) src).booleanValue();
        if (result) {
            // The activity may be gone by the time the dialog returns
            if (this.owner.isActivityAlive()) {
                this.owner.showZipPicker2(new ZipImportCallback(this.owner, this.resolver, this.config, this.callback));
            }
        } else {
            AppLogger.logDebug(this.owner.logTag, "importFromDevice() aborted select zip");
            // The screen name is cleared before the false result is delivered.
            this.owner.clearScreenName();
            if (callback != null) {
                callback.onComplete(false);
            }
        }
    }
}
