/*
 * Base activity that starts camera or gallery image picking through an ImagePickerController and
 * keeps that controller reachable across permission prompts, activity results and recreation. Each
 * start method builds a controller, records the pending source (0 camera, 1 gallery) and the crop
 * shape, then either launches at once when storage permission is granted or requests the
 * permission with the controller as listener. Permission and activity results are forwarded to the
 * stored controller. onSaveInstanceState saves the source and crop shape, and onCreate rebuilds a
 * controller from them, so onActivityResult can attach a new CropCallback when no session exists.
 */
package app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.dalvevel.commonutils.media.image.ZoomableImageActivity;
import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.permissions.Permission;

import java.lang.ref.WeakReference;

import app.settings2.CropCallback;
import app.settings2.ImagePickerController;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.permissions.PermissionResultListener;
import app.permissions.PermissionsUtils;

import static app.support.StartupLogger.logStartupInfo;
import static app.log.AppLogger.crashlyticsEnabled;
import static app.log.AppLogger.logAtLevel;
import static app.log.AppLogger.logDebug;
import static app.log.AppLogger.logInfo;
import static app.log.AppLogger.logWarning;
import static app.log.AppLogger.sendReports;

public abstract class ImagePickerActivity
        extends BaseThemedActivity
        implements PermissionResultListener {

    /**
     * The current picker, or null until a pick starts or onCreate restores one; each handler below
     * checks for null before forwarding.
     */
    @Nullable
    public ImagePickerController imagePicker;

    /**
     * Changes only a non-null view that is not already VISIBLE, so an INVISIBLE or GONE view
     * becomes VISIBLE and a null view is ignored.
     */
    public void makeVisible(final View element) {
        if (element != null
                && element.getVisibility() != View.VISIBLE) {
            element.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without any camera feature the failure goes to getResultCallback with error_no_camera, if
     * that callback exists; when skipIfTestLab returns true nothing starts and no callback is
     * made.
     */
    public void startCameraPicker2(@Nullable final CropImageView.CropShape cropShape) {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (!App.skipIfTestLab(getTag(), "startCameraPicker()")) {
                ImagePickerController imagePicker = new ImagePickerController(new WeakReference<>(this));
                // 0: camera picker
                imagePicker.pendingSource = 0;
                imagePicker.pendingCropShape = cropShape;
                // hostRef is the WeakReference given at construction, so it yields this activity
                // while it is alive.
                Context context = imagePicker.hostRef.get();
                Permission permission = Permission.STORAGE;
                // The camera launch is gated on the STORAGE permission; when it is missing, the
                // request names the controller as listener and the outcome reaches it through
                // onPermissionResult below.
                if (PermissionsUtils.isPermissionGranted(context, permission)) {
                    imagePicker.launchCamera(cropShape);
                } else {
                    logWarning(ImagePickerController.TAG, "Permission missing");
                    PermissionsUtils.requestPermission(imagePicker.hostRef.get(), imagePicker, permission);
                }
                // Stored after both branches so a later permission result or activity result finds
                // this controller; it replaces any earlier picker.
                ImagePickerActivity.this.imagePicker = imagePicker;
            }

        } else {
            logAtLevel(3, getTag(), "This device doesn't have a camera");
            if (getResultCallback() != null) {
                getResultCallback().onComplete(new Result2<>(
                        false, getString(R.string.error_no_camera)));
            }
        }
    }

    /**
     * Follows the same flow as startCameraPicker2 but without the camera feature check, using
     * pendingSource 1 and launchGallery.
     */
    public void startGalleryPicker2(@Nullable final CropImageView.CropShape cropShape) {
        if (!App.skipIfTestLab(getTag(), "startGalleryPicker()")) {
            ImagePickerController picker = new ImagePickerController(new WeakReference<>(this));
            // 1: gallery picker
            picker.pendingSource = 1;
            picker.pendingCropShape = cropShape;
            Context context = picker.hostRef.get();
            Permission permission = Permission.STORAGE;
            if (PermissionsUtils.isPermissionGranted(context, permission)) {
                picker.launchGallery(cropShape);
            } else {
                logWarning(ImagePickerController.TAG, "Permission missing");
                PermissionsUtils.requestPermission(picker.hostRef.get(), picker, permission);
            }
            imagePicker = picker;
        }
    }

    /**
     * Receives picking failures such as the missing-camera case; returning null means those
     * failures are only logged.
     */
    public abstract Callback<Result2<String>> getResultCallback();

    /**
     * Starts a gallery pick with a rectangular crop.
     */
    public void refreshTabs() {
        startGalleryPicker2(CropImageView.CropShape.RECTANGLE);
    }

    /**
     * Opens ZoomableImageActivity for the photo with a shared-element transition named picture
     * from source. Any exception is caught and, only when crashlyticsEnabled, recorded along with
     * startup info and a report send; otherwise it is dropped.
     */
    public void showTooltip(
            @Nullable View source, @Nullable String photoUri, @Nullable String photoTitle) {
        logDebug(getTag(), "showPhotoZoomedActivity() photoUri: " + photoUri
                + ", photoTitle: " + photoTitle);
        try {
            Intent intent = new Intent(this, ZoomableImageActivity.class);
            intent.putExtra("ARG_IMAGE_URI", photoUri);
            intent.putExtra("ARG_IMAGE_TITLE", photoTitle);
            intent.putExtra("ARG_BG_COLOR_RES_ID", R.color.bg_zoomable_image_activity);
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, source, "picture")
                    .toBundle();
            startActivity(intent, bundle);

        } catch (Exception e) {
            if (crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                logStartupInfo();
                sendReports(getTag());
            }
        }
    }

    @Override
    public boolean onPermissionResult(Permission permission, boolean granted) {
        // The field is copied to a local so the null check and the call use the same controller;
        // the method returns false when no picker exists.
        ImagePickerController imagePicker = this.imagePicker;
        return imagePicker != null && imagePicker.onPermissionResult(permission, granted);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ImagePickerController imagePicker = this.imagePicker;
        if (imagePicker != null) {
            // A live session means the pick was launched by this controller, so the result goes
            // straight to that session.
            if (imagePicker.pickerSession != null) {
                logInfo(ImagePickerController.TAG, "onActivityResult() imagePicker != null");
                imagePicker.pickerSession.handleActivityResult(this, requestCode, resultCode, data);

            } else if (imagePicker.pendingSource != -1) {
                final int pickerType = imagePicker.pendingSource;
                logInfo(
                        ImagePickerController.TAG,
                        "onActivityResult() imagePicker == null, recreating," +
                                " pickerType: " + (pickerType == 0 ? "PICKER_TYPE_CAMERA"
                                : pickerType == 1 ? "PICKER_TYPE_GALLERY" : String.valueOf(pickerType))
                                + ", cropShape: " + imagePicker.pendingCropShape);

                CropCallback cropCallback;
                if (imagePicker.pendingSource == 0) {
                    cropCallback =
                            new CropCallback(
                                    imagePicker.hostRef, true, imagePicker.pendingCropShape);
                    imagePicker.getSession().callback = cropCallback;

                } else {
                    cropCallback =
                            new CropCallback(
                                    imagePicker.hostRef, false, imagePicker.pendingCropShape);
                    imagePicker.getSession().callback = cropCallback;
                }

                imagePicker.getSession().handleActivityResult(this, requestCode, resultCode, data);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The platform result is passed to PermissionsUtils after the base class has handled it.
        PermissionsUtils.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IMAGE_PICKER_TYPE is present only in a bundle written by onSaveInstanceState while a
        // picker existed, so a fresh start skips this block.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("IMAGE_PICKER_TYPE")) {
            if (imagePicker == null) {
                logDebug(getTag(), "onCreate() recreating ImagePickerController");
                ImagePickerController picker = new ImagePickerController(new WeakReference<>(this));
                imagePicker = picker;
                final int pickerType = savedInstanceState.getInt("IMAGE_PICKER_TYPE");
                logDebug(ImagePickerController.TAG, "setPickerType() " + pickerType);
                picker.pendingSource = pickerType;
                final int cropShapeOrdinal =
                        savedInstanceState.getInt("IMAGE_PICKER_CROP_SHAPE");
                // -1 is the null marker written by onSaveInstanceState. Any other value is used as
                // an index into CropShape.values(), so it must be an ordinal saved from that same
                // enum; for example, 0 maps to values()[0].
                if (cropShapeOrdinal == -1) {
                    picker.pendingCropShape = null;
                    logDebug(ImagePickerController.TAG, "setPickerCropShape() null");
                } else {
                    picker.pendingCropShape = CropImageView.CropShape.values()[cropShapeOrdinal];
                    logDebug(ImagePickerController.TAG, "setPickerCropShape() " + picker.pendingCropShape);
                }
            }
        }
    }

    /**
     * Starts a camera pick with a rectangular crop.
     */
    public void notifyDataChanged() {
        startCameraPicker2(CropImageView.CropShape.RECTANGLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ImagePickerController imagePicker = this.imagePicker;
        // When no picker exists nothing is written, and onCreate then skips restoration.
        if (imagePicker != null) {
            final int pickerType = imagePicker.pendingSource;
            final CropImageView.CropShape cropShape = imagePicker.pendingCropShape;
            // A null crop shape is stored as -1, which onCreate turns back into null.
            final int cropShapeOrdinal = cropShape == null ?
                    -1 : cropShape.ordinal();
            outState.putInt("IMAGE_PICKER_TYPE", pickerType);
            outState.putInt("IMAGE_PICKER_CROP_SHAPE", cropShapeOrdinal);
            logDebug(getTag(), "onSaveInstanceState() pickerType: " + pickerType
                    + ", cropShapeOrdinal: " + cropShapeOrdinal);
        }

        super.onSaveInstanceState(outState);
    }
}
