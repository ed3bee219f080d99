// Stand-in for MPAndroidChart's ValueFormatter: turns a value into a label, plain by default;
// not the vendor's code.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
