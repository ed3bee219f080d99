/*
 * Result handler for a confirmation dialog on the add-weight screen.
 */
package f.o.a.u.addweight;

import com.valvino.bodydiary.view.add.AddWeightActivity;

import app.core.Callback;

/**
 * On acceptance, reverts the unsaved photo changes and finishes without a measurement, flagging
 * false to the caller.
 */
public final class CameraRetryCallback implements Callback {
    public final AddWeightActivity activity;

    public CameraRetryCallback(AddWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        final AddWeightActivity activity = this.activity;

        // The result must be a non-null Boolean; false leaves the activity and its photos
        // untouched.
        boolean accepted = (Boolean) result;
        if (accepted) {
            // All four album slots are reverted: front, back, left and right. With no album there
            // is nothing to revert, and only the finish runs.
            if (activity.photoAlbum != null) {
                activity.revertPhotoChanges(activity.photoAlbum.getFront());
                activity.revertPhotoChanges(activity.photoAlbum.getBack());
                activity.revertPhotoChanges(activity.photoAlbum.getLeft());
                activity.revertPhotoChanges(activity.photoAlbum.getRight());
            }
            activity.finishWithResult(null, false);
        }
    }
}
