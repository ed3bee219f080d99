/*
 * Draws a centred row of white dots, one per viewable page, with the dot nearest the current
 * position at full alpha and the rest faint. setup takes the page count from the configuration,
 * and the pager callbacks keep a fractional position that each repaint reads, so the lit dot
 * follows a swipe.
 */
package com.valvino.survey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per viewable page; the dot of the current page is drawn opaque, moving with the swipe.
 */
public class ViewPagerIndicator extends View implements OnWelcomeScreenPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private float position;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setup(SurveyConfiguration configuration) {
        pageCount = configuration.viewablePageCount();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        float radius = getHeight() / 4f;
        float spacing = radius * 4;
        // Radius is a quarter of the height and centres sit four radii apart; e.g. width 300,
        // height 40, three pages gives radius 10, spacing 40, start 110 and centres 110, 150, 190.
        float start = (getWidth() - spacing * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setAlpha(Math.abs(i - position) < 0.5f ? 255 : 100);
            canvas.drawCircle(start + spacing * i, getHeight() / 2f, radius, paint);
        }
    }
}
