/*
 * Line drawing styles for the chart, chosen by the style menu radios.
 */
package com.valvino.bodydiary.view.tabs.chart;

import androidx.annotation.Keep;

@Keep
public enum ChartLineType {
    CURVED_1, CURVED_2, STEPPED, LINEAR
}
