package app.backup.restore;

import app.core.Callback;
import app.core.Result2;

/**
 * Callback from error dialog when failure of import operation
 */
public final class ImportAbortCallback implements Callback {
    private final ZipImportController owner;

    public ImportAbortCallback(ZipImportController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object src) {
        // Ends the pending picker flow with failure; throws if zipCallback is null.
        this.owner.zipCallback.onComplete(new Result2<>(false));
    }

}
