package app.backup.restore;

import app.core.Callback;
import app.core.Result2;

/**
 * Callback from error dialog when failure of import operation
 */
public final class ImportFailureCallback implements Callback {
    private final ZipImportController owner;

    public ImportFailureCallback(ZipImportController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object src) {
        // Reports failure through whatever pending picker callback the owner holds; this throws if
        // zipCallback is null.
        this.owner.zipCallback.onComplete(new Result2<>(false));
    }
}
