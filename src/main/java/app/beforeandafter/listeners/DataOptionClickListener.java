package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAADataOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * A tap on the logo lock opens the premium screen: removing the logo is a premium feature.
 */
public final class DataOptionClickListener implements View.OnClickListener {
    /**
     * Typed as the option listener, but onClick casts it; any other implementation throws
     * ClassCastException.
     */
    public final BAADataOptionVH.DataOptionListener holder;

    public DataOptionClickListener(BAADataOptionVH.DataOptionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // The listener given to the constructor must be a BeforeAndAfterActivity.
        ((BeforeAndAfterActivity) holder).openGoPremiumActivity(false);
    }
}
