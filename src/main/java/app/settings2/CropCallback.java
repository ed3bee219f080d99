/*
 * Forwards the result of an image crop to the host ImagePickerActivity's result callback,
 * reporting either the cropped file path or null. When the crop started from the camera, it first
 * deletes the file at imageUri. The host is held weakly and checked before use, and a failure
 * while reporting is logged instead of thrown.
 */
package app.settings2;

import android.net.Uri;
import android.text.TextUtils;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;

import app.core.FileSizeFormatter;
import app.core.FileUtils2;
import app.core.Result2;
import app.location.image.crop.CropSession;
import app.log.AppLogger;
import app.ui.common.ImagePickerActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class CropCallback extends CropSession.CropResultListener {

    public static final String TAG = CropCallback.class.getSimpleName();

    /**
     * Weak, so a pending crop does not keep a closed activity alive; it may already be cleared
     * when onCropImage runs.
     */
    public WeakReference<ImagePickerActivity> hostRef;
    public final boolean fromCamera;
    public Uri imageUri;
    public CropImageView.CropShape cropShape;

    public CropCallback(final WeakReference<ImagePickerActivity> activityRef,
                        final boolean fromCamera,
                        final CropImageView.CropShape cropShape) {
        super();
        this.hostRef = activityRef;
        this.fromCamera = fromCamera;
        this.cropShape = cropShape;
    }

    @Override
    public void onCropImage(final Uri uri) {
        // uri can be null

        try {
            // Logging only. A null uri or an unreadable path throws here and is swallowed, so the
            // report below still happens.
            AppLogger.logInfo(TAG, "onCropImage size " +
                    FileSizeFormatter.formatBinarySize(new File(uri.getPath()).length()) +
                    ", path: " + uri.getPath());
        } catch (Exception e) {
            // nothing to do
        }

        // Only a camera capture has its source file removed. For gallery picks fromCamera is false
        // and the file is kept.
        if (imageUri != null && fromCamera) {
            FileUtils2.deleteFileByPath(TAG, imageUri.getPath());
        }

        try {
            if (hostRef != null && hostRef.get() != null && !hostRef.get().isFinishing()
                    && hostRef.get().getResultCallback() != null) {
                // A missing or empty path is still reported as completed, with null in place of
                // the path, so receivers must handle null.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    hostRef.get().getResultCallback()
                            .onComplete(new Result2<>(true, null, uri.getPath()));
                } else {
                    hostRef.get().getResultCallback()
                            .onComplete(new Result2<>(true, null, null));
                }
            }

        } catch (Exception e) {
            AppLogger.logErrorWithException(TAG, "onCropImage FAILED", e);
        }
    }
}
