// Stand-in for SmileRating: a plain View that keeps the smile names and the selected smile and
// draws five circles, the selected one filled, with the names below. Not the vendor's code.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SmileRating extends View {

    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] mNames = {"Terrible", "Bad", "Okay", "Good", "Great"};
    /**
     * Only setSelectedSmile changes this; with no touch handling, taps never select a smile as
     * they do in the library.
     */
    private int mSelectedSmile = -1;
    private boolean mIndicator = true;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setNameForSmile(int smile, String name) {
        mNames[smile] = name;
        invalidate();
    }

    /** The change is shown at once whether or not it is animated. */
    public void setSelectedSmile(int smile, boolean animate) {
        mSelectedSmile = smile;
        invalidate();
    }

    public void setIndicator(boolean show) {
        mIndicator = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float cell = getWidth() / 5f;
        final float radius = Math.min(cell, getHeight()) / 3f;
        for (int i = 0; i < 5; i++) {
            final float cx = cell * i + cell / 2f;
            mPaint.setStyle(i == mSelectedSmile ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(i == mSelectedSmile ? Color.rgb(255, 200, 0) : Color.GRAY);
            canvas.drawCircle(cx, radius + 1f, radius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mNames[i], cx, 2f * radius + mPaint.getTextSize() + 2f, mPaint);
        }
    }
}
