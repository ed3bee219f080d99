/*
 * Callback that, given a Boolean result, remembers which photo slot is being filled. It then
 * starts the camera picker for true or the gallery picker for false, both with a rectangular crop.
 * The slot index is written to shared preferences under a fixed key, and the measurement is cached
 * on the activity, before either picker starts.
 */
package app.beforeandafter.listeners;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import app.core.Callback;

public final class CropShapePermissionCallback implements Callback {
    public final BeforeAndAfterActivity activity;
    public final int position;
    public final Measurement measurement;

    public CropShapePermissionCallback(
            final BeforeAndAfterActivity activity,
            final int position,
            final Measurement measurement
    ) {
        this.activity = activity;
        this.position = position;
        this.measurement = measurement;
    }

    @Override
    public final void onComplete(final Object data) {
        if ((Boolean) data) {
            com.pixplicity.easyprefs.library.Prefs.putInt("com.valvino.bodydiary.PHOTO_VIEW_HOLDER_ID",
                    position
            );

            // With a null measurement the slot index is still stored, but nothing is cached and no
            // picker opens.
            if (measurement != null) {
                activity.cacheMeasurement(measurement);
                activity.startCameraPicker2(
                        CropImageView.CropShape.RECTANGLE
                );
            }
        } else {
            com.pixplicity.easyprefs.library.Prefs.putInt("com.valvino.bodydiary.PHOTO_VIEW_HOLDER_ID",
                    position
            );

            if (measurement != null) {
                activity.cacheMeasurement(measurement);
                activity.startGalleryPicker2(
                        CropImageView.CropShape.RECTANGLE
                );
            }
        }
    }
}
