/*
 * Album listener bound to the activity's startMeasurement, mirroring EndAlbumCallback. Every
 * callback pairs the given slot index with that measurement, so deletes, adds and selections on
 * the start album never touch the end measurement.
 */
package app.beforeandafter.listeners;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoAlbumVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import app.log.AppLogger;

public class StartAlbumCallback implements BAAPhotoAlbumVH.PhotoAlbumListener {

    public final BeforeAndAfterActivity activity;

    public StartAlbumCallback(final BeforeAndAfterActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onSideChecked(final int position) {
        BeforeAndAfterActivity.showDeletePhotoDialog(activity, activity.startMeasurement, position);
    }

    @Override
    public void onAddPhoto2(int position) {
        AppLogger.logDebug(BeforeAndAfterActivity.TAG, "onPhotoChecked() " + position);
        // START picks which side of the photo card is rebound, and position picks the album slot.
        activity.photoCardVh.bindMeasurement(activity.startMeasurement,
                BeforeAndAfterActivity.PhotoSide.START,
                position
        );
    }

    @Override
    public void onDeletePhoto(final int position) {
        AppLogger.logDebug(BeforeAndAfterActivity.TAG, "onAddPhoto() " + position);
        // As on the end side, onDeletePhoto opens the add-photo dialog for the slot.
        BeforeAndAfterActivity.showAddPhotoDialog(activity, activity.startMeasurement, position);
    }
}
