package app.location.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImage;

import java.io.File;

import app.log.AppLogger;
import app.settings2.CropCallback;
import app.ui.common.ImagePickerActivity;

/**
 * One picking run of ImagePickerController: takes the camera or gallery result (request 200),
 * crops the picked image to the callback's shape and hands the cropped file to the callback.
 */
public class CropSession {

    public static final String TAG = "CropSession";

    /**
     * The latest launch's callback; null until a picker is launched.
     */
    public CropCallback callback;

    /**
     * Set by the controller once it has created the session for a launch.
     */
    public boolean started;

    /**
     * Told the cropped image, or null when nothing was picked or the crop failed.
     */
    public abstract static class CropResultListener {
        public abstract void onCropImage(Uri uri);
    }

    public void handleActivityResult(ImagePickerActivity activity, int requestCode, int resultCode, Intent data) {
        // Read once, so the whole result goes to one callback even if a new launch replaces the
        // field.
        CropCallback listener = callback;
        // Other request codes belong to other flows and are left alone.
        if (requestCode != 200 || listener == null) {
            return;
        }
        AppLogger.logDebug(TAG, "handleActivityResult() resultCode: " + resultCode + ", fromCamera: " + listener.fromCamera);
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed pick still reports null, so the callback always hears back.
            listener.onCropImage(null);
            return;
        }

        // The camera writes to the capture file; the callback deletes that file once done.
        Uri source = listener.fromCamera
                ? Uri.fromFile(new File(CropImage.a(activity)))
                : data != null ? data.getData() : null;
        // Set even when null, so the callback sees this result's source.
        listener.imageUri = source;
        Uri cropped = null;
        if (source != null) {
            try {
                cropped = Uri.fromFile(CropImage.crop(activity, source, listener.cropShape));
            } catch (Exception e) {
                AppLogger.logErrorWithException(TAG, "crop FAILED", e);
            }
        }
        listener.onCropImage(cropped);
    }
}
