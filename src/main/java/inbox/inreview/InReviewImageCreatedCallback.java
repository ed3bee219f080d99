/*
 * Receives the result of the share-image snapshot and either opens a share chooser or shows a
 * report-problem dialog. Before branching it dismisses the progress dialog and clears the
 * activity's isSharing flag, which lets InReviewShareListener accept the next share click. A null
 * result is treated as a failed image creation.
 */
package inbox.inreview;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.core.Callback;
import app.core.DialogUtils;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.util.StringHelper;

import java.io.File;

public final class InReviewImageCreatedCallback implements Callback
{
    private final InReviewActivity activity;

    public InReviewImageCreatedCallback(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override public final void onComplete(final Object result)
    {
        Uri pictureUri = (Uri) result;
        DialogUtils.dismissDialogs(activity.progressDialog);
        activity.isSharing = false;
        if (pictureUri != null) {
            String tag = InReviewActivity.TAG;
            if (!App.skipIfTestLab(tag, "onImageFileCreated")) {
                AppLogger.logDebug(tag, "onImageFileCreated()");
                // The shared file comes from activity.pictureUri, not from the result;
                // FileProvider needs this authority (package name plus .fileprovider) to match a
                // provider declared in the manifest, and throws IllegalArgumentException for a
                // file outside its configured paths.
                Uri exportedUri = FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName() + ".fileprovider",
                        new File(activity.pictureUri.getPath()));
                AppLogger.logDebug(tag, StringHelper.newBuilderStr("exportedUri ").append(exportedUri.getPath()).toString());
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", exportedUri);
                intent.setType("image/*");
                activity.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        } else {
            AppDialog dialog = activity.createReportProblemDialog("Failed to create shareable inReview image", null);
            DialogUtils.dismissDialogs(activity.progressDialog);
            activity.dialog = dialog;
            DialogUtils.showDialog(activity, dialog);
            AppLogger.logDebug(InReviewActivity.TAG, StringHelper.newBuilderStr("showCustomDialog() ").append(dialog.getName()).toString());
        }
    }
}
