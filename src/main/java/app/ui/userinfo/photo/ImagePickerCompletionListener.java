/*
 * Receives the image picker's result, turns a successful file path into a content URI and shows it
 * on the activity's photo card. Each failure case ends in an error toast and a log entry. Setting
 * photoSetWithPicker marks the photo as user-chosen, which ProfileLoadedObserver checks before
 * overwriting the card with stored profile data.
 */
package app.ui.userinfo.photo;

import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.support.StartupLogger;
import app.util.StringHelper;

import java.io.File;

public final class ImagePickerCompletionListener implements Callback {
    public final UserInfoActivity activity;

    public ImagePickerCompletionListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object value) {
        Result2 result = (Result2) value;
        // Results that arrive while the activity is finishing are dropped, so no view or toast is
        // touched.
        if (!activity.isFinishing()) {
            String tag = UserInfoActivity.TAG;
            StringHelper.logBooleanAppend(StringHelper.newBuilderStr("onPickerCompletionListener() "), result.success, tag);
            if (result.success) {
                // A success that carries a null or empty path is treated as a load error in the
                // else branch.
                if (!TextUtils.isEmpty((CharSequence) result.data)) {
                    Uri uri = null;
                    try {
                        AppLogger.logDebug(tag, "onPickerCompletionListener() result.getData(): " + (String) result.data);
                        // the picked file path is exposed through the app's file provider
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                                new File((String) result.data));
                    } catch (Exception e) {
                        // Crash reporting happens only when it is enabled; the toast below is
                        // shown either way, and uri stays null so the photo card is not refreshed.
                        if (AppLogger.crashlyticsEnabled) {
                            AppLogger.crashlytics.recordException(e);
                            StartupLogger.logStartupInfo();
                            AppLogger.sendReports(UserInfoActivity.TAG);
                        }
                        activity.showToastWithResId(R.string.error_cannot_load_photo);
                    }
                    if (uri != null && uri.toString() != null) {
                        String photoUri = activity.photoUri = uri.toString();
                        // This flag keeps a later profile load from replacing the photo just
                        // picked.
                        activity.photoSetWithPicker = true;
                        Profile profile = activity.profile;
                        // A missing profile counts as not male.
                        activity.refreshPhotoCard(photoUri, profile != null && profile.isMale());
                    }
                } else {
                    String message = activity.getString(R.string.error_cannot_load_photo);
                    AppLogger.logError(tag, message);
                    activity.showToast(message, 1);
                }
            } else {
                // On failure the picker's own message is both logged and shown to the user.
                AppLogger.logError(tag, result.msg);
                activity.showToast(result.msg, 1);
            }
        }
    }
}
