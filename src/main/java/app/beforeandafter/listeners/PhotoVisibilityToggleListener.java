package app.beforeandafter.listeners;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAADataOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoCardVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Redraws both photo slots of the activity's photo card when the photo option is toggled.
 */
public final class PhotoVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BAADataOptionVH.DataOptionListener holder;

    public PhotoVisibilityToggleListener(BAADataOptionVH.DataOptionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(
            final CompoundButton buttonView,
            final boolean isChecked
    ) {
        // The listener given to the constructor must be a BeforeAndAfterActivity, or this cast
        // throws ClassCastException.
        final BeforeAndAfterActivity activity = (BeforeAndAfterActivity) holder;
        activity.updateWarnings();
        final BAAPhotoCardVH photoCard = activity.photoCardVh;

        // Checked: load both photos where available; unchecked: clear both sides
        if (isChecked) {
            // selectSideViews must come before each overlay call, because applyCenterOverlay and
            // applyBottomOverlay act on whichever side is current.
            photoCard.selectSideViews(BeforeAndAfterActivity.PhotoSide.START);
            // An empty or null path means that side has no photo, so its center overlay is shown
            // instead.
            if (!TextUtils.isEmpty(photoCard.pic1Uri)) {
                photoCard.loadPhoto(photoCard.pic1Uri, photoCard.pic1);
                photoCard.applyBottomOverlay();
            } else {
                photoCard.applyCenterOverlay();
            }
            photoCard.selectSideViews(BeforeAndAfterActivity.PhotoSide.END);
            if (!TextUtils.isEmpty(photoCard.pic2Uri)) {
                photoCard.loadPhoto(photoCard.pic2Uri, photoCard.pic2);
                photoCard.applyBottomOverlay();
            } else {
                photoCard.applyCenterOverlay();
            }
        } else {
            // Each image is cleared before its side is selected, so no stale bitmap stays behind
            // the overlay.
            photoCard.pic1.setImageDrawable(null);
            photoCard.selectSideViews(BeforeAndAfterActivity.PhotoSide.START);
            photoCard.applyCenterOverlay();
            photoCard.pic2.setImageDrawable(null);
            photoCard.selectSideViews(BeforeAndAfterActivity.PhotoSide.END);
            photoCard.applyCenterOverlay();
        }
    }
}
