/*
 * Callback that, on a true result, marks one photo of a measurement's album as deleted and saves
 * the measurement through the activity's repository. A false result, a null album or a null photo
 * at the slot leaves everything unchanged.
 */
package app.beforeandafter.listeners;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.SyncAction;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import app.backup.profile.RepositoryImpl;
import app.core.Callback;

public final class PhotoDeleteCallback implements Callback {
    public final BeforeAndAfterActivity activity;
    public final Measurement measurement;
    public final int position;

    public PhotoDeleteCallback(
            final BeforeAndAfterActivity activity,
            final Measurement measurement,
            final int position
    ) {
        this.activity = activity;
        this.measurement = measurement;
        this.position = position;
    }

    @Override
    public final void onComplete(final Object data) {
        final boolean deleted = (boolean) data;

        if (deleted) {
            final PhotoAlbum album = measurement.getPhotoAlbum();

            if (album != null) {
                final Photo photo = album.getPhotoForId(position);

                if (photo != null) {
                    // The current URI is copied into the old URI before it is cleared, so the
                    // previous location stays on the photo, and the DELETE sync action flags it.
                    photo.setOldUri(photo.getUri());
                    photo.setUri(null);
                    photo.setSyncAction(SyncAction.DELETE);
                    // The photo is written back at the same index it was read from. For example,
                    // position 2 reads getPhotoForId(2) and stores into slot 2, and then the album
                    // is reassigned to the measurement before saving.
                    album.setPhoto(photo,
                            position
                    );
                    measurement.setPhotoAlbum(album);

                    ((RepositoryImpl) activity.viewModel.repository)
                            .updateMeasurement(measurement);
                }
            }
        }
    }
}
