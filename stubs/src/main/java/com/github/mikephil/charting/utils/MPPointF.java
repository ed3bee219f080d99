// Stand-in for MPAndroidChart's MPPointF: a point with public x and y; not the vendor's code.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
