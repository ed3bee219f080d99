/*
 * Shares the created result image. With a usable file Uri it wraps the file in a FileProvider
 * content Uri, builds an image send intent, opens the system chooser and then logs a share event.
 * With no Uri or an empty path it shows a report-problem dialog instead.
 */
package f.o.a.u.achievement;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.view.achievement.AchievementUnlockedBaseActivity;
import com.valvino.bodydiary.view.achievement.GoalReachedActivity;

import app.analytics.FirebaseEvents;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.core.Callback;
import app.core.DialogUtils;

import java.io.File;

public final class ShareImageCallback implements Callback {
    public final AchievementUnlockedBaseActivity activity;

    public ShareImageCallback(AchievementUnlockedBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        final AchievementUnlockedBaseActivity activity = this.activity;

        Uri imageUri = (Uri) result;

        // A null Uri and a Uri whose path is empty both count as failure, because FileProvider
        // needs a real file path.
        if (imageUri != null && !TextUtils.isEmpty(imageUri.getPath())) {
            //Ok, we have image uri
            String imagePath = imageUri.getPath();
            AppLogger.logDebug(activity.getTag(), "onImageFileCreated()");
            // The authority is the package name plus ".fileprovider". It must match a provider
            // declared in the manifest, or getUriForFile throws.
            Uri exportedUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", new File(imagePath));
            AppLogger.logDebug(activity.getTag(), "exportedUri " + exportedUri.getPath());
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.STREAM", exportedUri);
            shareIntent.setType("image/*");
            // When App.skipIfTestLab returns true, no chooser opens and the screen is left through
            // onBackPressed.
            if (App.skipIfTestLab(activity.getTag(), "logShared")) {
                activity.onBackPressed();
            } else {
                activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
            // Logged on both paths above, as "share_goal_reached" for GoalReachedActivity and as
            // "share_new_weight" for any other activity.
            FirebaseEvents.logEvent2(activity.getTag(), activity.firebaseAnalytics,
                    "share_" + (activity instanceof GoalReachedActivity ? "goal_reached" : "new_weight"));
        } else {
            //Show error
            AppDialog errorDialog = activity.createReportProblemDialog("Failed to create weight-in result image", null);
            AppLogger.logDebug(activity.getTag(), "showCustomDialog() " + errorDialog);
            DialogUtils.showDialog(activity, errorDialog);
        }
    }
}
