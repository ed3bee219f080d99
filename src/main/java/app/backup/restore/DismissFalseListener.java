package app.backup.restore;

import android.content.DialogInterface;

import app.core.Callback;

/**
 * Simple one-liner OnCancelListener that forwards the cancellation event as a false
 * boolean result to the given callback.
 */
public final class DismissFalseListener implements DialogInterface.OnCancelListener {
    /**
     * Null is allowed; see the constructor.
     */
    private final Callback callback;

    /**
     * @param callback Receives {@link Boolean#FALSE} when the dialog is cancelled.
     *                 May be {@code null} — in that case this listener is a no-op.
     */
    public DismissFalseListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            // Autoboxed to Boolean.FALSE, which receivers unbox by casting.
            callback.onComplete(false);
        }
    }
}
