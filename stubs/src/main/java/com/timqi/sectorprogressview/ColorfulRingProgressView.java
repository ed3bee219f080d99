// Stand-in for SectorProgressView's ColorfulRingProgressView: a plain View that draws an arc for
// the percent, shaded from the start colour to the end colour. Not the vendor's code.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;
    private int mFgColorStart = Color.GRAY;
    private int mFgColorEnd = Color.GRAY;
    private float mStrokeWidth;

    /**
     * Only the View's own attributes are read here; the library's styled attributes for the
     * colours, percent, stroke width and start angle are not, so they must be set in code, and the
     * arc always starts at the top.
     */
    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokeWidth = 8f * getResources().getDisplayMetrics().density;
    }

    /** Percent from 0 to 100. */
    public void setPercent(float percent) {
        mPercent = percent;
        invalidate();
    }

    public void setFgColorStart(int color) {
        mFgColorStart = color;
        invalidate();
    }

    public void setFgColorEnd(int color) {
        mFgColorEnd = color;
        invalidate();
    }

    public void setStrokeWidthDp(float dp) {
        mStrokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float inset = mStrokeWidth / 2f;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setShader(new LinearGradient(0f, 0f, getWidth(), getHeight(), mFgColorStart, mFgColorEnd,
                Shader.TileMode.CLAMP));
        canvas.drawArc(mOval, -90f, 360f * mPercent / 100f, false, mPaint);
    }
}
