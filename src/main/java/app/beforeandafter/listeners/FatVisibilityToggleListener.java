package app.beforeandafter.listeners;

import android.widget.CompoundButton;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAADataOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Shows or hides the body fat on both sides of the photo card.
 */
public final class FatVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as the option listener but used only as a BeforeAndAfterActivity; any other
     * implementation throws ClassCastException.
     */
    public final BAADataOptionVH.DataOptionListener holder;

    public FatVisibilityToggleListener(BAADataOptionVH.DataOptionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The listener given to the constructor must be a BeforeAndAfterActivity.
        final BeforeAndAfterActivity activity = (BeforeAndAfterActivity) holder;
        // Both sides are set together, so the start and end photos show the same fields.
        activity.photoCardVh.setFatVisibility(BeforeAndAfterActivity.PhotoSide.START, isChecked);
        activity.photoCardVh.setFatVisibility(BeforeAndAfterActivity.PhotoSide.END, isChecked);
    }
}
