/*
 * An image view that makes itself square by passing the height spec for both dimensions, so its
 * width follows the height its parent allows.
 */
package com.dalvevel.commonutils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareAsHeightImageView extends AppCompatImageView {

    public SquareAsHeightImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
