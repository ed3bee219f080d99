/*
 * Dialog button listener that reports true to the wrapped callback for any button, since which is
 * ignored; a null callback is skipped.
 */
package app.core;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final Callback callback;

    public ConfirmClickListener(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onComplete(true);
        }
    }

}
