package app.location.image;

import com.dalvevel.commonutils.media.image.ZoomableImageActivity;

import zoomview.ZoomViewListener;

/**
 * Keeps the activity but implements no listener behaviour of its own.
 */
public final class ImageActivityCallback implements ZoomViewListener {
    public final ZoomableImageActivity activity;

    public ImageActivityCallback(ZoomableImageActivity zoomableImageActivity) {
        this.activity = zoomableImageActivity;
    }

}
