// Stand-in for MPAndroidChart's YAxis: keeps whether a zero line is drawn; not the vendor's code.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean mDrawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }
}
