// Stand-in for the Google Mobile Ads AdSize: a width and height in dp; the adaptive banner size
// is the given width by a standard 50 dp banner height. Not the vendor's code.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed here, while the real SDK sizes it per device.
        return new AdSize(width, 50);
    }
}
