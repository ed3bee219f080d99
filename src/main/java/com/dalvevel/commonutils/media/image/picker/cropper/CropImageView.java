package com.dalvevel.commonutils.media.image.picker.cropper;

/**
 * Holds the shapes a picked image can be cropped to (see CropImage.crop).
 */
public final class CropImageView {

    /**
     * Saved by ordinal across recreation: keep the order.
     */
    public enum CropShape {
        /**
         * New shapes go after OVAL, so that ordinals saved earlier still map to the same shape.
         */
        RECTANGLE, OVAL
    }

    /**
     * Private constructor: this class only holds the enum.
     */
    private CropImageView() {
    }
}
