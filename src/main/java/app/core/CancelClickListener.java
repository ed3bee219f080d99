/*
 * Dialog cancel listener that reports false to the wrapped callback when the dialog is cancelled,
 * and does nothing when no callback was given.
 */
package app.core;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnCancelListener {

    public final Callback callback;

    public CancelClickListener(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
