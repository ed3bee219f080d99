/*
 * Final step of a profile delete: logs under the given label whether the task succeeded, logs the
 * end of deleteProfileAndMeasurementsNoPhotos, and then tells the optional callback TRUE.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ProfileDeleteListener implements OnCompleteListener
{
    public final String label;
    public final Callback callback;

    public ProfileDeleteListener(final String label, final Callback callback)
    {
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task task)
    {
        final String label = this.label;
        final Callback callback = this.callback;
        AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderTwo(label, " - onComplete() result3: ").append(task.isSuccessful()).toString());
        AppLogger.logInfo(SyncManager.logTag, "deleteProfileAndMeasurementsNoPhotos() [ end ]");
        if (callback != null)
        {
            // TRUE is sent whatever the task outcome was; success or failure shows only in the
            // debug log.
            callback.onComplete(Boolean.TRUE);
        }
    }
}
