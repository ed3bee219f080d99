package app.backup.restore;

import app.core.Callback;

/**
 * Dialog callback that dismisses the dialogs on success, clears the screen name and
 * forwards the result.
 */
public final class ImportSuccessCallback implements Callback {
    private final ZipImportController owner;
    private final Callback callback; // May be null

    public ImportSuccessCallback(ZipImportController owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object src) {
        // Unboxing throws if the dialog passes null.
        boolean result = (boolean) src;
        if (result) {
            this.owner.dismissDialogs();
        }

        // The screen name is cleared before the caller is notified, so the caller can set a new
        // one.
        this.owner.clearScreenName();

        if (callback != null) {
            this.callback.onComplete(result);
        }
    }
}
