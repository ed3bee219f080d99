/*
 * Dialog option handler that starts the gallery picker for one photo slot of the add-weight
 * screen, the same way the camera option starts the camera.
 */
package f.o.a.u.addweight;

import android.content.DialogInterface;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;
import com.valvino.bodydiary.view.add.AddWeightActivity;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class GalleryPhotoClickListener implements DialogInterface.OnClickListener {

    public final AddWeightActivity activity;
    public final int position;

    public GalleryPhotoClickListener(AddWeightActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final AddWeightActivity activity = this.activity;
        final int position = this.position;

        // The slot is saved under the same key the camera option uses, so PhotoResultCallback
        // places the picked photo into this slot.
        Prefs.putInt("com.valvino.bodydiary.PHOTO_VIEW_HOLDER_ID", position);
        AppLogger.logDebug(AddWeightActivity.TAG, "onAddPhotoFromGalleryClicked");
        // The measurement is built from the current input before the picker opens, and only if
        // none exists yet.
        if (null == activity.measurement) {
            activity.measurement = activity.createMeasurementFromInput();
        }

        activity.startGalleryPicker2(CropImageView.CropShape.RECTANGLE);
    }
}
