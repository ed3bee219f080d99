// Stand-in for Trafi's RatingSeekBar: a plain View with one cell per rating from 1 to max; a tap
// selects a cell, highlights it and tells the listener. Not the vendor's code.
package com.trafi.ratingseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingSeekBar extends View {

    public interface OnRatingSeekBarChangeListener {
        void onProgressChanged(RatingSeekBar ratingSeekBar, int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 10;
    private int mProgress;
    private OnRatingSeekBarChangeListener mListener;

    public RatingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14f * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnRatingSeekBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && mMax > 0) {
            final int progress = Math.max(1, Math.min(mMax, 1 + (int) (event.getX() * mMax / getWidth())));
            if (progress != mProgress) {
                mProgress = progress;
                invalidate();
                if (mListener != null) {
                    mListener.onProgressChanged(this, progress);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMax <= 0) {
            return;
        }
        final float cell = getWidth() / (float) mMax;
        for (int i = 1; i <= mMax; i++) {
            final float left = cell * (i - 1);
            if (i == mProgress) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawRect(left, 0f, left + cell, getHeight(), mPaint);
            }
            mPaint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(i), left + cell / 2f, getHeight() / 2f, mPaint);
        }
    }
}
