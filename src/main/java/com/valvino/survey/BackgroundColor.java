/*
 * Wraps an int colour value and compares instances by that value.
 */
package com.valvino.survey;

public class BackgroundColor {
    private int color = 0;

    /**
     * A null color falls back to defaultColor, so new BackgroundColor(null, 5).value() returns 5.
     */
    public BackgroundColor(Integer color, int defaultColor) {
        this.color = (color != null) ? color : defaultColor;
    }

    public BackgroundColor(int color) {
        this.color = color;
    }

    public int value() {
        return color;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof BackgroundColor))
            return false;
        // Two instances are equal when their int values match.
        return ((BackgroundColor) obj).value() == this.value();
    }
}
