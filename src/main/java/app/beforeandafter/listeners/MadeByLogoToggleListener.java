package app.beforeandafter.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAADataOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAAPhotoCardVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Shows or hides the "made by" text and logo on the photo card.
 */
public final class MadeByLogoToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as the option listener but used only as a BeforeAndAfterActivity; any other
     * implementation throws ClassCastException.
     */
    public final BAADataOptionVH.DataOptionListener holder;

    public MadeByLogoToggleListener(BAADataOptionVH.DataOptionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The listener given to the constructor must be a BeforeAndAfterActivity.
        final BAAPhotoCardVH photoCard = ((BeforeAndAfterActivity) holder).photoCardVh;
        // GONE rather than INVISIBLE, so the hidden text and logo take no space on the card.
        photoCard.madeByTv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        photoCard.logoIv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
