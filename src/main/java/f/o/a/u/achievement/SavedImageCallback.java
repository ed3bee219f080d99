/*
 * Receives the Uri of a saved comparison image, stores it on the achievement activity (null when
 * saving failed), dismisses the progress dialog and then passes the same Uri to the wrapped
 * callback.
 */
package f.o.a.u.achievement;

import android.net.Uri;

import com.valvino.bodydiary.view.achievement.AchievementUnlockedBaseActivity;

import app.log.AppLogger;
import app.core.Callback;
import app.core.DialogUtils;

public final class SavedImageCallback implements Callback {
    public final AchievementUnlockedBaseActivity activity;
    public final Callback callback;

    public SavedImageCallback(AchievementUnlockedBaseActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        final AchievementUnlockedBaseActivity activity = this.activity;
        final Callback callback = this.callback;

        // The result must be a Uri or null; any other type throws ClassCastException here.
        Uri imageUri = (Uri) result;

        if (imageUri != null) {
            AppLogger.logDebug(activity.getTag(), "onImageFileCreated " + imageUri.getPath());
            activity.comparisonPicUri = imageUri;
        } else {
            activity.comparisonPicUri = null;
        }

        //Stop progress dialog if shown
        DialogUtils.dismissDialogs(activity.progressDialog);

        // The wrapped callback is also called with null, so it has to handle a failed save.
        callback.onComplete(imageUri);
    }
}
