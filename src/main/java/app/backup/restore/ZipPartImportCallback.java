/*
 * Receives a further part of a multi-part backup from the zip picker opened by NextPartsCallback.
 * It hands the part to importSelectedZip2 with the same resolver, view model and completion
 * callback, so each part goes through the same path as the first zip.
 */
package app.backup.restore;

import android.content.ContentResolver;

import androidx.documentfile.provider.DocumentFile;

import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;
import app.core.Result2;

/**
 * Callback with the next zip part picked in the zip picker
 */
public final class ZipPartImportCallback implements Callback {
    private final ZipImportController owner;
    private final ContentResolver resolver;
    private final MeasurementListViewModel config;
    private final Callback callback; // Callback to signal overall completion

    public ZipPartImportCallback(ZipImportController owner, ContentResolver resolver, MeasurementListViewModel config, Callback callback) {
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
            this.owner.importSelectedZip2(this.resolver, this.config, result.data, this.callback);
        } else {
            // A cancelled or failed pick ends the whole import with false. The controller's part
            // counters are left as they are on this path.
            if (this.callback != null)
                this.callback.onComplete(false);
        }
    }
}
