package inbox.inreview;

import android.view.View;

import b.b0.v;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.core.VersionUtils;
import app.export.ViewSnapshotTask;
import app.log.AppLogger;
import app.util.StringHelper;
import app.task.base.CallbackTask;
import app.ui.common.ImageFileCallback;

/**
 * Snapshots the in-review view to an image file and hands the result to
 * InReviewImageCreatedCallback.
 */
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
        View view = activity.getBitmapSourceView();
        // With no source view, the error is only reported; the sharing flag is not cleared here,
        // so later share taps are ignored.
        if (view == null) {
            String error = StringHelper.concat("getBitmapSourceView is null for ", tag);
            if (AppLogger.crashReportingEnabled) {
                StringHelper.reportException(error, AppLogger.crashlytics, tag);
            }
        } else {
            (activity.progressDialog = activity.createProgressDialog(R.string.creating_image_file, 0, true)).show();
            CallbackTask task = new ViewSnapshotTask();
            task.input = new ViewSnapshotTask.Request(VersionUtils.forContext(activity), view);
            task.setCallback(new ImageFileCallback(activity, callback));
            // Starts the snapshot task; its result reaches the callback through ImageFileCallback.
            v.d(task);
        }
    }
}
