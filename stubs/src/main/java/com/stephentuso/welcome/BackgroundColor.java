// Stand-in for the welcome-android library's BackgroundColor: a page colour; not the vendor's code.
package com.stephentuso.welcome;

public class BackgroundColor {
    private final int color;

    public BackgroundColor(int color) {
        this.color = color;
    }

    public int value() {
        return color;
    }
}
