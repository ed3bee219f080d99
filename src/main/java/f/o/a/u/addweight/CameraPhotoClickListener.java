/*
 * Dialog option handler that starts the camera picker for one photo slot of the add-weight screen.
 */
package f.o.a.u.addweight;

import android.content.DialogInterface;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;
import com.valvino.bodydiary.view.add.AddWeightActivity;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public final class CameraPhotoClickListener implements DialogInterface.OnClickListener {
    public final AddWeightActivity activity;
    public final int position;

    public CameraPhotoClickListener(AddWeightActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final AddWeightActivity activity = this.activity;
        final int position = this.position;

        // The slot position is saved in preferences before the picker starts, so that
        // PhotoResultCallback can read it back and put the returned photo into that slot.
        Prefs.putInt("com.valvino.bodydiary.PHOTO_VIEW_HOLDER_ID", position);
        AppLogger.logDebug(AddWeightActivity.TAG, "onAddPhotoFromCameraClicked");
        // Makes sure a measurement built from the current input exists before the picker opens.
        if (null == activity.measurement) {
            activity.measurement = activity.createMeasurementFromInput();
        }

        activity.startCameraPicker2(CropImageView.CropShape.RECTANGLE);
    }
}
