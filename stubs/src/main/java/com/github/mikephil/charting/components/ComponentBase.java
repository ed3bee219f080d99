// Stand-in for MPAndroidChart's ComponentBase: keeps the enabled flag, text size and text colour
// of a chart part; not the vendor's code.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mTextSize = Utils.convertDpToPixel(10f);
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        mTextSize = Utils.convertDpToPixel(size);
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
