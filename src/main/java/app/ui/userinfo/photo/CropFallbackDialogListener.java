/*
 * Dialog button handler that starts the activity's camera picker with an oval crop shape,
 * whichever button was pressed.
 */
package app.ui.userinfo.photo;

import android.content.DialogInterface;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

public final class CropFallbackDialogListener implements DialogInterface.OnClickListener {
    public final UserInfoActivity activity;

    public CropFallbackDialogListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so this listener must only be attached to the button
        // meant to open the camera.
        activity.startCameraPicker2(CropImageView.CropShape.OVAL);
    }
}
