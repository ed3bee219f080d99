// Stand-in for MPAndroidChart's ILineDataSet: what the stand-in LineChart reads of a data set to
// draw it; not the vendor's code.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    boolean isHighlightEnabled();
}
