/*
 * Receives the photo picker's result and stores the picked file as the front photo of the
 * measurement cached in MainActivity. It marks that photo for upload, refreshes the measurement
 * view and saves the measurement through the repository. On a failure path it records an exception
 * and sends reports when Crashlytics is enabled, then shows an error toast.
 */
package app.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.common.core.OnCompleteListener;
import app.core.Result2;
import app.log.AppLogger;
import app.backup.profile.RepositoryImpl;
import app.support.StartupLogger;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.SyncAction;
import com.valvino.bodydiary.view.MainActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public final class PhotoPickerListener implements OnCompleteListener<Result2<String>> {
    public final MainActivity activity;

    public PhotoPickerListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Result2<String> result) {
        final MainActivity activity = this.activity;
        // There are three outcomes. A success with the cache key present and a non-empty path
        // attaches the photo. Any other success shows the generic load error. A failed result
        // shows the picker's own message.
        if (result.success) {
            if (com.pixplicity.easyprefs.library.Prefs.contains("com.valvino.bodydiary.TMP_MEASUREMENT_CACHE_KEY") &&
                    !TextUtils.isEmpty(result.data)) {
                // If no measurement is cached, nothing is saved and no toast is shown.
                final Measurement measurement = activity.getCachedMeasurement();

                if (measurement != null) {
                    final WeakReference<MainActivity> contextRef =
                            new WeakReference<>(activity);
                    if (contextRef.get() != null) {
                        Uri imageUri = null;

                        try {
                            AppLogger.logDebug(MainActivity.TAG, "onPickerCompletionListener() result.getData(): " + result.data);
                            // The content URI uses the authority "<package>.fileprovider".
                            // FileProvider throws IllegalArgumentException for a file outside its
                            // configured paths, which leaves imageUri null so nothing is saved.
                            imageUri = FileProvider.getUriForFile(
                                    contextRef.get(),
                                    contextRef.get().getPackageName() +
                                            ".fileprovider",
                                    new File(result.data));
                        } catch (Exception e) {
                            // The exception is recorded, startup info logged and reports sent only
                            // when Crashlytics is enabled. The toast is shown in every case.
                            if (AppLogger.crashlyticsEnabled) {
                                AppLogger.crashlytics.recordException(e);
                                StartupLogger.logStartupInfo();
                                AppLogger.sendReports(MainActivity.TAG);
                            }

                            contextRef.get().showToastResId(
                                    R.string.error_cannot_load_photo);
                        }

                        if (imageUri != null) {
                            PhotoAlbum photoAlbum = measurement.getPhotoAlbum();
                            Photo photo;
                            // A measurement without an album gets a new album and photo. An
                            // existing album keeps its front photo object, creating one only if it
                            // is missing, so any previous front photo's URI is overwritten.
                            if (photoAlbum == null) {
                                photoAlbum = new PhotoAlbum();
                                photo = new Photo();
                            } else {
                                photo = photoAlbum.getFront();
                                if (photo == null) {
                                    photo = new Photo();
                                }
                            }

                            photoAlbum.setFront(photo);
                            photo.setUri(imageUri.toString());
                            // The photo is flagged for upload so the sync layer treats the new URI
                            // as local content to send.
                            photo.setSyncAction(SyncAction.UPLOAD);
                            measurement.setPhotoAlbum(photoAlbum);

                            // The view is refreshed from the in-memory measurement before the
                            // repository update is issued.
                            activity.refreshMeasurementView();
                            ((RepositoryImpl) activity.measurementViewModel.repository).updateMeasurement(measurement);
                        }
                    }
                }
            } else {
                // Reached when the picker succeeded but the measurement cache key is missing or
                // the returned path is empty.
                final String message = activity.getString(
                        R.string.error_cannot_load_photo);

                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(new Exception(message));
                    AppLogger.sendReports(MainActivity.TAG);
                }
                activity.showToast(message, Toast.LENGTH_LONG);
            }
        } else {
            // The picker's message is used both for the recorded exception and for the toast text.
            final String errorMessage = result.msg;
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(new Exception(errorMessage));
                AppLogger.sendReports(MainActivity.TAG);
            }
            activity.showToast(result.msg, Toast.LENGTH_LONG);
        }
    }
}
