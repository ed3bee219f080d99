/*
 * Handles the answer from the import success dialog. On true it dismisses the controller's
 * dialogs. It then passes the same boolean to the optional callback and, last of all, clears the
 * screen name for either answer.
 */
package app.backup.restore;

import app.core.Callback;

/**
 * Final callback to signal import process finished
 */
public final class ImportFinishCallback implements Callback {
    private final ZipImportController owner;
    private final Callback callback; // May be null

    public ImportFinishCallback(ZipImportController owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object src) {
        boolean result = ((Boolean) src).booleanValue();
        if (result) {
            this.owner.dismissDialogs();
        }

        if (callback != null) {
            this.callback.onComplete(result);
        }

        this.owner.clearScreenName();
    }
}
