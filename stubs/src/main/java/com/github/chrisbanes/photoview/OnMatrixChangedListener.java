// Stand-in for PhotoView's OnMatrixChangedListener: told the rectangle the image is shown in;
// not the vendor's code.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
