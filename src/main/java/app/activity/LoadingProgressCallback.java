/*
 * Shows progress text in the activity's loading dialog, where each update is the activity's
 * loading label followed by the first string. If the dialog is not showing, it is opened first.
 * The text is then stored on the dialog and copied into its message view when that view exists.
 */
package app.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.valvino.bodydiary.view.MainActivity;

import app.core.ProgressCallback;
import app.dialog.AppDialog;

public final class LoadingProgressCallback implements ProgressCallback {
    public final MainActivity activity;

    public LoadingProgressCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResults(Object[] values) {
        // Only the first element is used; an empty array throws.
        String[] messages = (String[]) values;
        String text = activity.loadingStr + messages[0];
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            AppDialog progressDialog = activity.loadingDialog;
            progressDialog.message = text;
            TextView contentTv = progressDialog.messageView;
            // contentTv is null until the dialog view exists. The text is still kept in message.
            if (contentTv != null && text != null) {
                contentTv.setText(text);
            }
        } else {
            // showLoadingDialog is expected to assign activity.loadingDialog, which the next lines
            // use without a null check.
            activity.showLoadingDialog(true, 0, 0, false);
            AppDialog progressDialog = activity.loadingDialog;
            progressDialog.message = text;
            TextView contentTv = progressDialog.messageView;
            if (contentTv != null && text != null) {
                contentTv.setText(text);
            }
        }
    }
}
