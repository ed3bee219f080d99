/*
 * Starts a camera capture or a gallery pick for an image that is then cropped, and relaunches a
 * gallery pick once storage access is granted. Each launch builds a CropCallback and installs it
 * on the single CropSession from getSession, so only the latest launch's callback stays attached.
 * Activities start with request code 200. Permission requests use 2011 for the camera and 201 for
 * the gallery. launchGallery stores pendingSource and pendingCropShape before requesting storage,
 * and onPermissionResult reads them to relaunch.
 */
package app.settings2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImage;
import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;
import com.valvino.bodydiary.R;
import com.valvino.permissions.Permission;

import androidx.core.app.ActivityCompat;

import app.core.FormatStrings;
import app.location.image.crop.CropSession;
import app.log.AppLogger;
import app.permissions.PermissionResultListener;
import app.ui.common.ImagePickerActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImagePickerController implements PermissionResultListener {

    public static final String TAG = ImagePickerController.class.getSimpleName();

    /**
     * Created lazily by getSession and reused by every launch.
     */
    public CropSession pickerSession;
    /**
     * Read by onPermissionResult: 0 relaunches the camera, 1 the gallery, and -1 means nothing is
     * pending.
     */
    public int pendingSource;
    public CropImageView.CropShape pendingCropShape;
    public WeakReference<ImagePickerActivity> hostRef;

    public ImagePickerController(final WeakReference<ImagePickerActivity> activityRef) {
        AppLogger.logDebug(TAG, "ImagePickerController()");
        hostRef = activityRef;
    }

    /**
     * Start the camera to capture an image for cropping, or request the permissions it needs.
     */
    public final void launchCamera(final CropImageView.CropShape cropShape) {

        // Precondition: hostRef must still hold the activity, since it is dereferenced without a
        // null check. A finishing activity makes the call a no-op.
        if (!hostRef.get().isFinishing()) {
            CropCallback cropCallback = new CropCallback(hostRef, true, cropShape);
            CropSession session = getSession();

            // Replaces any callback left on the shared session by an earlier launch.
            session.callback = cropCallback;

            try {
                Activity activity = hostRef.get();

                // When CropImage.e returns false the capture intent is built here; otherwise the
                // permission request in the else branch runs instead.
                if (!CropImage.e(activity)) {
                    AppLogger.logDebug(CropImage.a, "getCameraIntent");
                    String outputFile = CropImage.a(activity);
                    Uri outputFileUri = CropImage.b(activity, outputFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // Without an output Uri the intent is dropped, and the callback completes at
                    // once with null.
                    if (outputFileUri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    } else {
                        intent = null;
                    }

                    if (intent == null) {
                        cropCallback.onCropImage(null);

                    } else {
                        boolean isStarted = app.core.AppStrings
                                .startIntentForResultIfResolvesOrShowToast(intent,
                                        200, activity);

                        // If the intent was not started, the caller still receives a completion
                        // with a null path.
                        if (!isStarted) {
                            cropCallback.onCropImage(null);
                        }
                    }

                } else {
                    // Storage is requested together with the camera only when CropImage.f returns
                    // true.
                    ActivityCompat.requestPermissions(activity,
                            CropImage.f(activity)
                                    ? new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}
                                    : new String[]{Manifest.permission.CAMERA},
                            2011);
                }
            } catch (Exception e) {
                // Any failure is recorded and reported as a null result, so the caller is not left
                // waiting.
                AppLogger.recordThrowable("ImagePicker", e);
                cropCallback.onCropImage(null);
            }
        }
    }

    /**
     * Start a chooser to pick an image for cropping from the available gallery applications,
     * or request the storage permission first.
     */
    public final void launchGallery(final CropImageView.CropShape cropShape) {

        if (!hostRef.get().isFinishing()) {
            CropCallback cropCallback = new CropCallback(hostRef, false, cropShape);
            CropSession session = getSession();
            Activity activity = hostRef.get();
            String title = hostRef.get().getString(R.string.select_source);

            session.callback = cropCallback;

            // Same check as in launchCamera. When it is true, the launch waits until
            // onPermissionResult sees the storage grant.
            if (CropImage.f(activity)) {
                pendingSource = 1;
                pendingCropShape = cropShape;
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);


            } else {
                PackageManager packageManager = activity.getPackageManager();
                // GET_CONTENT handlers are preferred; PICK is queried only when none are found.
                List<Intent> allIntents = CropImage.c(packageManager, Intent.ACTION_GET_CONTENT, false);
                if (allIntents.size() == 0) {
                    // nothing handles GET_CONTENT, fall back to PICK
                    allIntents = CropImage.c(packageManager, Intent.ACTION_PICK, false);

                }
                Intent target;
                // The last intent becomes the chooser target and the rest become initial intents.
                // For example, with three handlers the third is the target and the first two are
                // listed as extras. An empty list yields a bare Intent.
                if (allIntents.isEmpty()) {
                    target = new Intent();
                } else {
                    target = allIntents.get(allIntents.size() - 1);
                    // Removed so the target does not appear twice in the chooser.
                    allIntents.remove(allIntents.size() - 1);
                }
                Intent chooserIntent = Intent.createChooser(target, title);
                chooserIntent.
                        putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                allIntents.toArray(new Parcelable[allIntents.size()]));
                activity.startActivityForResult(chooserIntent, 200);
            }
        }
    }

    public final CropSession getSession() {

        // started is set only when the session is created; later calls return the same instance
        // unchanged.
        if (pickerSession == null) {
            pickerSession = new CropSession();
            pickerSession.started = true;
        }

        return pickerSession;
    }


    @Override
    public boolean onPermissionResult(final Permission permission, final boolean isGranted) {

        // Returns true only for the storage permission while a launch is pending; every other
        // permission is left unhandled here.
        if (pendingSource != -1 && Permission.STORAGE == permission) {
            if (isGranted) {
                if (pendingSource == 0) {
                    launchCamera(pendingCropShape);

                } else {
                    if (pendingSource == 1) {
                        launchGallery(pendingCropShape);
                    }
                }

            } else {
                // Pending state is cleared only when the activity is not finishing, so a denial
                // during teardown leaves it set.
                if (!hostRef.get().isFinishing()) {
                    FormatStrings
                            .showShortToast(hostRef.get(), R.string.please_give_permissions);

                    pendingSource = -1;
                    pendingCropShape = null;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public void onRequestResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
    }

}
