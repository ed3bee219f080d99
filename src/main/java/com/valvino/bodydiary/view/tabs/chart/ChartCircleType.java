/*
 * Point marker styles for chart values, chosen in the style menu.
 */
package com.valvino.bodydiary.view.tabs.chart;

import androidx.annotation.Keep;

@Keep
public enum ChartCircleType {
    NONE,
    FILLED,
    WITH_HOLE
}
