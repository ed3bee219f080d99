package app.backup.restore;

import android.content.Intent;

import app.backup.viewmodel.MeasurementListViewModel;
import app.core.Callback;
import app.log.AppLogger;

/**
 * User answered the export confirmation. On yes, sets up an {@link ExportStartCallback} as the
 * pending completion handler, marks {@code pickerPending = true} (as the export discriminator for
 * {@link PickerResultHandler}), and launches the folder-tree picker. Otherwise clears the
 * screen name.
 */
public final class DirectoryPickerCallback implements Callback {
    private final ZipImportController owner;
    private final MeasurementListViewModel config;

    public DirectoryPickerCallback(ZipImportController owner, MeasurementListViewModel config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onComplete(Object src) {
        boolean result = (boolean) src;
        if (result) {
            ExportStartCallback callback = new ExportStartCallback(this.owner, this.config);
            AppLogger.logDebug(this.owner.logTag, "showDirectoryPicker()");
            // Mark pending so the result handler knows this is an export folder picker, not an import
            // zip picker; then launch the platform folder picker
            this.owner.zipCallback = callback;
            // Tells PickerResultHandler to treat the result as a tree uri and take persistable
            // permission.
            this.owner.pickerPending = true;
            this.owner.zipPickerLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), null);
        } else {
            this.owner.clearScreenName();
            AppLogger.logDebug(this.owner.logTag, "exportToFile() abort");
        }
    }
}
