/*
 * Receives the path of a picked image, wraps it in a FileProvider content uri, and writes it into
 * one photo slot of a measurement held in the KeyGenerator2 cache. The cache key and the slot
 * index both come from Prefs, so they must be stored before picking starts. Any failure shows an
 * error toast and changes nothing.
 */
package app.beforeandafter.listeners;

import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.SyncAction;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import java.io.File;

import app.backup.profile.RepositoryImpl;
import app.core.Callback;
import app.core.Result2;
import app.keys.KeyGenerator2;
import app.log.AppLogger;

/**
 * Handles a picked photo: it goes into the album slot chosen before picking, of the cached
 * measurement, marked for upload, and the measurement is saved (the measurement observer then
 * refreshes the screen).
 */
public final class PhotoPickedListener implements Callback<Result2<String>> {
    public final BeforeAndAfterActivity activity;

    public PhotoPickedListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onComplete(final Result2<String> result) {
        // The cache key read from Prefs defaults to 0; an unknown key yields null here.
        final Measurement measurement = (Measurement) KeyGenerator2.getInstance().keys
                .get(Prefs.getLong("com.valvino.bodydiary.TMP_MEASUREMENT_CACHE_KEY", 0L));
        // An unsuccessful result, an empty path or a missing measurement all end with the same
        // error toast.
        if (!result.success || TextUtils.isEmpty(result.data) || measurement == null) {
            activity.showToastResId(R.string.error_cannot_load_photo);
            return;
        }
        final Uri imageUri;
        try {
            // The authority must match the app's ".fileprovider" provider entry.
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    new File(result.data));
        } catch (Exception e) {
            AppLogger.logErrorWithException(BeforeAndAfterActivity.TAG, "onPhotoPicked()", e);
            activity.showToastResId(R.string.error_cannot_load_photo);
            return;
        }
        // The slot index defaults to the front slot when none was saved.
        final int position = Prefs.getInt("com.valvino.bodydiary.PHOTO_VIEW_HOLDER_ID", PhotoAlbum.INDEX_FRONT);
        final PhotoAlbum album = measurement.getPhotoAlbum() != null ? measurement.getPhotoAlbum() : new PhotoAlbum();
        // An existing photo in the slot is reused, keeping its other fields, and only its uri and
        // sync action change.
        Photo photo = album.getPhotoForId(position);
        if (photo == null) {
            photo = new Photo();
        }
        photo.setUri(imageUri.toString());
        photo.setSyncAction(SyncAction.UPLOAD);
        album.setPhoto(photo, position);
        measurement.setPhotoAlbum(album);
        ((RepositoryImpl) activity.viewModel.repository).updateMeasurement(measurement);
    }
}
