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
        activity.refreshBeforeAndAfter();
        final BAAPhotoCardVH photoCard = activity.photoCard;

        // Checked: load both photos where available; unchecked: clear both sides
        if (isChecked) {
            // setCurrentSide must come before each placeholder call, because showPlaceholder and
            // hidePlaceholder act on whichever side is current.
            photoCard.setCurrentSide(BeforeAndAfterActivity.PhotoSide.START);
            // An empty or null path means that side has no photo, so its placeholder is shown
            // instead.
            if (!TextUtils.isEmpty(photoCard.startPhotoPath)) {
                photoCard.loadPhoto(photoCard.startPhotoPath, photoCard.pic1);
                photoCard.hidePlaceholder();
            } else {
                photoCard.showPlaceholder();
            }
            photoCard.setCurrentSide(BeforeAndAfterActivity.PhotoSide.END);
            if (!TextUtils.isEmpty(photoCard.endPhotoPath)) {
                photoCard.loadPhoto(photoCard.endPhotoPath, photoCard.pic2);
                photoCard.hidePlaceholder();
            } else {
                photoCard.showPlaceholder();
            }
        } else {
            // Each image is cleared before its side is selected, so no stale bitmap stays behind
            // the placeholder.
            photoCard.pic1.setImageDrawable(null);
            photoCard.setCurrentSide(BeforeAndAfterActivity.PhotoSide.START);
            photoCard.showPlaceholder();
            photoCard.pic2.setImageDrawable(null);
            photoCard.setCurrentSide(BeforeAndAfterActivity.PhotoSide.END);
            photoCard.showPlaceholder();
        }
    }
}
