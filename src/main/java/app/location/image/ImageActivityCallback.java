/*
 * Registers for zoom and pan matrix changes of the photo view on behalf of the zoomable image
 * activity; onMatrixChanged takes no action on the rectangle it receives.
 */
package app.location.image;

import com.dalvevel.commonutils.media.image.ZoomableImageActivity;

import android.graphics.RectF;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;

public final class ImageActivityCallback implements OnMatrixChangedListener {
    public final ZoomableImageActivity activity;

    public ImageActivityCallback(ZoomableImageActivity zoomableImageActivity) {
        this.activity = zoomableImageActivity;
    }

    @Override
    public void onMatrixChanged(RectF rect) {
    }
}
