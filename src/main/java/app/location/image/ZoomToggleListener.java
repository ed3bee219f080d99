/*
 * Toggles the zoomable image activity's action bar on each click, hiding it when the support
 * action bar is showing and showing it otherwise, so repeated taps alternate between the two
 * states.
 */
package app.location.image;

import android.view.View;

import com.dalvevel.commonutils.media.image.ZoomableImageActivity;

public final class ZoomToggleListener implements View.OnClickListener {
    public final ZoomableImageActivity activity;

    public ZoomToggleListener(ZoomableImageActivity zoomableImageActivity) {
        this.activity = zoomableImageActivity;
    }

    @Override
    public final void onClick(View view) {
        ZoomableImageActivity zoomableImageActivity = this.activity;
        if (zoomableImageActivity.getSupportActionBar().isShowing()) {
            zoomableImageActivity.hideActionBar();
        } else {
            zoomableImageActivity.showActionBar();
        }
    }
}
