package app.beforeandafter.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAADataOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Shows or hides the weight difference on the photo card.
 */
public final class WeightDiffToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as the option listener, but used only as a BeforeAndAfterActivity; any other
     * implementation throws ClassCastException.
     */
    public final BAADataOptionVH.DataOptionListener holder;

    public WeightDiffToggleListener(BAADataOptionVH.DataOptionListener holder) {
        this.holder = holder;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden difference takes no space.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The listener given to the constructor must be a BeforeAndAfterActivity.
        ((BeforeAndAfterActivity) holder).photoCardVh.picWeightDiffTv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
