package com.valvino.survey;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background whose colour follows the pager: while swiping from a page to the next one the colour
 * blends between the two pages' colours.
 */
public class ColorChangingBackgroundView extends View {

    /**
     * Empty until setColors is called, so setPosition does nothing before then.
     */
    private BackgroundColor[] colors = new BackgroundColor[0];

    public ColorChangingBackgroundView(Context context) {
        super(context);
    }

    public ColorChangingBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorChangingBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(BackgroundColor[] colors) {
        this.colors = colors;
        // Shows the first page's colour at once, without waiting for the pager to scroll.
        setPosition(0, 0f);
    }

    /**
     * offset runs from 0 (on the page at position) to 1 (on the next page).
     */
    public void setPosition(int position, float offset) {
        // Positions outside the array are ignored and the current colour stays.
        if (position < 0 || position >= colors.length) {
            return;
        }
        int from = colors[position].value();
        // The last page has no next colour, so it blends with itself.
        int to = position + 1 < colors.length ? colors[position + 1].value() : from;
        setBackgroundColor(Color.argb(
                blend(Color.alpha(from), Color.alpha(to), offset),
                blend(Color.red(from), Color.red(to), offset),
                blend(Color.green(from), Color.green(to), offset),
                blend(Color.blue(from), Color.blue(to), offset)));
    }

    private static int blend(int from, int to, float offset) {
        // Linear per channel: from 0 to 255 at offset 0.5 gives 127.5, rounded to 128.
        return Math.round(from + (to - from) * offset);
    }
}
