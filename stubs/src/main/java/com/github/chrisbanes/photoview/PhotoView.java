// Stand-in for PhotoView: a plain ImageView with no zoom; the matrix listener is told the shown
// image's rectangle when the image or the layout changes. Not the vendor's code.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private OnMatrixChangedListener mMatrixChangeListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        notifyMatrixChanged();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            notifyMatrixChanged();
        }
    }

    private void notifyMatrixChanged() {
        final Drawable drawable = getDrawable();
        if (mMatrixChangeListener != null && drawable != null) {
            final RectF rect = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            mMatrixChangeListener.onMatrixChanged(rect);
        }
    }
}
