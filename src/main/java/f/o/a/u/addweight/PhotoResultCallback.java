/*
 * Handles the result of picking a photo for the add-weight screen. On success with a file path, it
 * turns the path into a FileProvider Uri, looks up the photo slot that the camera or gallery
 * option saved in preferences, creates or updates that slot's Photo and refreshes the photo cards.
 * Failed results, empty paths and exceptions are reported when crash reporting is enabled. A
 * failed result or an empty path also shows a toast.
 */
package f.o.a.u.addweight;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.SyncAction;
import com.valvino.bodydiary.view.add.AddWeightActivity;

import app.support.StartupLogger;
import app.log.AppLogger;
import app.util.StringHelper;
import app.core.Callback;
import app.core.Result2;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;

public final class PhotoResultCallback implements Callback {
    public final AddWeightActivity activity;

    public PhotoResultCallback(AddWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result2) {
        final AddWeightActivity activity = this.activity;
        Result2 result = (Result2) result2;

        // A result that arrives after the activity started finishing is dropped.
        if (!activity.isFinishing()) {
            if (result.success) {
                // The album is created lazily, on the first successful photo.
                if (null == activity.photoAlbum) {
                    activity.photoAlbum = new PhotoAlbum();
                }

                if (!TextUtils.isEmpty((CharSequence) result.data)) {
                    try {
                        Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File((String) result.data));

                        // Falls back to slot 0 when no slot position was saved.
                        int photoViewHolderId = Prefs.getInt("com.valvino.bodydiary.PHOTO_VIEW_HOLDER_ID", 0);
                        Photo pic = activity.getPhotoById(photoViewHolderId);

                        AppLogger.logDebug(AddWeightActivity.TAG, "getPhotoForId() id: " + photoViewHolderId + ", photo: " + pic);

                        // A slot without a photo gets a new Photo. An existing photo copies its
                        // current Uri to the old Uri only if no old Uri is kept yet, so repeated
                        // picks keep the first Uri and not one from in between.
                        if (null == pic) {
                            pic = new Photo();
                            activity.photoAlbum.setPhoto(pic, photoViewHolderId);
                        } else {
                            if (!pic.hasOldUri()) {
                                pic.setOldUri(pic.getUri());
                            }
                        }

                        // Checked before the new Uri is set: only a photo with neither an old nor
                        // a current Uri has its sync action reset to NOT_SET.
                        if (!pic.hasOldUri() && !pic.hasUri()) {
                            pic.setSyncAction(SyncAction.NOT_SET);
                        }

                        pic.setUri(imageUri.toString());

                        activity.refreshPhotoCards();
                    } catch (Exception e) {
                        if (AppLogger.crashlyticsEnabled) {
                            AppLogger.crashlytics.recordException(e);
                            StartupLogger.logStartupInfo();
                            AppLogger.sendReports(AddWeightActivity.TAG);
                        }
                        activity.getString(R.string.error_cannot_load_photo);
                    }
                } else {
                    String error = activity.getString(R.string.error_cannot_load_photo);
                    if (AppLogger.crashlyticsEnabled) {
                        StringHelper.recordCrash(error, AppLogger.crashlytics);
                        AppLogger.sendReports(AddWeightActivity.TAG);
                    }
                    activity.showToast(error, Toast.LENGTH_LONG);
                }
            } else {
                if (AppLogger.crashlyticsEnabled) {
                    // The failure message is wrapped in a RuntimeException so it is recorded as an
                    // exception, and the same message is then shown to the user.
                    Exception cause = new RuntimeException(result.msg);
                    AppLogger.crashlytics.recordException(cause);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(AddWeightActivity.TAG);
                }
                activity.showToast(result.msg, Toast.LENGTH_LONG);
            }
        }
    }
}
