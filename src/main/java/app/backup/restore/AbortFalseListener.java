package app.backup.restore;

import android.content.DialogInterface;

import app.core.Callback;

/**
 * Fires the callback with {@link Boolean#FALSE} when the dialog is cancelled.
 */
public final class AbortFalseListener implements DialogInterface.OnCancelListener {
    private final Callback callback;

    public AbortFalseListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Null callback makes this a no-op.
        if (this.callback != null) {
            this.callback.onComplete(false);
        }
    }
}
