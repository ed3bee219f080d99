/*
 * Error-dialog callback that ignores the dialog's answer and reports a failed Result2 to the
 * controller's current zipCallback.
 */
package app.backup.restore;

import app.core.Callback;
import app.core.Result2;

public final class ExportAbortCallback implements Callback {
    private final ZipImportController owner;

    public ExportAbortCallback(ZipImportController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object src) {
        this.owner.zipCallback.onComplete(new Result2<>(false));
    }
}
