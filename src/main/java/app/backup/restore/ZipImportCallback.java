/*
 * Receives the zip file picked for a device import and passes it to the controller's
 * importSelectedZip2 along with the resolver, view model and completion callback. A failed pick
 * only reports false to the callback if one is set.
 */
package app.backup.restore;

import android.content.ContentResolver;

import androidx.documentfile.provider.DocumentFile;

import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;
import app.core.Result2;

/**
 * Callback from showZipPicker dialog when importing data from device
 */
public final class ZipImportCallback implements Callback {
    private final ZipImportController owner;
    private final ContentResolver resolver;
    private final MeasurementListViewModel config;
    private final Callback callback; // Callback to signal overall completion

    public ZipImportCallback(ZipImportController owner, ContentResolver resolver, MeasurementListViewModel config, Callback callback) {
        this.owner = owner;
        this.resolver = resolver;
        this.config = config;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(Object src) {

        Result2<DocumentFile> result = (Result2<DocumentFile>) src;
        if (result.success) {
            this.owner.importSelectedZip2(resolver, config, result.data, callback);

        } else {
            // On this path no dialog is dismissed and the screen name is not cleared; only the
            // callback is told.
            if (callback != null)
                callback.onComplete(false);
        }
    }
}
