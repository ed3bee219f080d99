/*
 * Handles the answer to the prompt for further parts of a multi-part backup. Yes reopens the zip
 * picker with a ZipPartImportCallback, which feeds the picked file back into importSelectedZip2.
 * No resets the controller's part-tracking state and reports false to the callback if one is set.
 */
package app.backup.restore;

import android.content.ContentResolver;

import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;
import app.log.AppLogger;

/**
 * Callback from the dialog asking for the next parts when importing data from device from parts files
 */
public final class NextPartsCallback implements Callback {
    private final ZipImportController owner;
    private final ContentResolver resolver;
    private final MeasurementListViewModel config;
    private final Callback callback; // Callback to signal overall completion

    public NextPartsCallback(ZipImportController owner, ContentResolver resolver, MeasurementListViewModel config, Callback callback) {
        this.owner = owner;
        this.resolver = resolver;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object src) {
        boolean result = (boolean) src;

        if (result) {
            this.owner.showZipPicker2(new ZipPartImportCallback(this.owner, resolver, config, callback));

        } else {
            // Reset state
            this.owner.expectedZipCount = 0;
            this.owner.pendingZips = null;

            AppLogger.logDebug(this.owner.logTag, "importSelectedZip() user cancelled to select next parts");
            if (callback != null) {
                callback.onComplete(false);
            }
        }


    }
}
