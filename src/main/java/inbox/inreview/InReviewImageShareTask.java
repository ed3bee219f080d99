/*
 * Runs from the handler posted by InReviewShareListener and starts an asynchronous snapshot of the
 * activity's content view. It shows a progress dialog, packs the view and the app version code
 * into a ViewSnapshotTask parameter, and chains ImageFileCallback to InReviewImageCreatedCallback,
 * which later dismisses that dialog.
 */
package inbox.inreview;

import android.view.View;

import android.net.Uri;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.core.VersionUtils;
import app.export.ViewSnapshotTask;
import app.log.AppLogger;
import app.util.StringHelper;
import app.task.base.CallbackTask;
import app.ui.common.ImageFileCallback;
import com.valvino.survey.AsyncTaskUtils;

public final class InReviewImageShareTask implements Runnable
{
    private final InReviewActivity activity;

    public InReviewImageShareTask(final InReviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        InReviewImageCreatedCallback callback = new InReviewImageCreatedCallback(activity);
        String tag = InReviewActivity.TAG;
        AppLogger.logInfo(tag, "startImageFileCreation");
        View view = activity.getContentView();
        // With no content view nothing is shared and no dialog appears; the problem is recorded
        // only when crash reporting is enabled.
        if (view == null) {
            String error = StringHelper.concatStrStrPlain("getBitmapSourceView is null for ", tag);
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt(error, AppLogger.crashlytics, tag);
            }
        } else {
            (activity.progressDialog = activity.createInfoDialog(R.string.creating_image_file, 0, true)).show();
            CallbackTask<ViewSnapshotTask.ViewBitmap, Void, Uri> task = new ViewSnapshotTask();
            // The version code goes in as a string next to the view to be captured.
            task.param = new ViewSnapshotTask.ViewBitmap(String.valueOf(VersionUtils.getVersionCode(activity)), view);
            task.addCompleteCallback(new ImageFileCallback(activity, callback));
            AsyncTaskUtils.execute(task);
        }
    }
}
