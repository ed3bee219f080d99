/*
 * Album listener bound to the activity's endMeasurement. Each callback pairs the given slot index
 * with that measurement and passes both to a static activity helper or to the photo card.
 */
package app.beforeandafter.listeners;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoAlbumVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import app.log.AppLogger;

public class EndAlbumCallback implements BAAPhotoAlbumVH.PhotoAlbumListener {

    public final BeforeAndAfterActivity activity;

    public EndAlbumCallback(final BeforeAndAfterActivity endActivity) {
        activity = endActivity;
    }

    @Override
    public void onSideChecked(final int position) {
        BeforeAndAfterActivity.showDeletePhotoDialog(activity, activity.endMeasurement, position);
    }

    @Override
    public void onAddPhoto2(int position) {
        AppLogger.logDebug(BeforeAndAfterActivity.TAG, "onPhotoChecked() " + position);
        // END picks which side of the photo card is rebound, and position picks the album slot.
        activity.photoCardVh.bindMeasurement(activity.endMeasurement,
                BeforeAndAfterActivity.PhotoSide.END,
                position
        );
    }

    @Override
    public void onDeletePhoto(final int position) {
        AppLogger.logDebug(BeforeAndAfterActivity.TAG, "onAddPhoto() " + position);
        // Here onDeletePhoto opens the add-photo dialog, and it is what AddPhotoClickListener
        // triggers on tap.
        BeforeAndAfterActivity.showAddPhotoDialog(activity, activity.endMeasurement, position);
    }
}
