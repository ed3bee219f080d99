package app.backup.restore;

import android.content.DialogInterface;

import app.core.Callback;

/**
 * OnCancelListener that clears the screen name and signals false through the
 * caller's callback.
 */
public final class ImportCancelListener implements DialogInterface.OnCancelListener {
    private final ZipImportController owner;
    private final Callback callback;

    public ImportCancelListener(ZipImportController owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clears the screen name before notifying, matching the other abort paths.
        this.owner.clearScreenName();
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
