package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Builds the image of the card and shows it zoomed, as a tap on the card does.
 */
public final class PicContainerClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public PicContainerClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        // Only forwards the tapped view; building and zooming the image happen in onPicClicked.
        activity.onPicClicked(view);
    }
}
