// Stand-in for AigeStudio's WheelPicker: a plain View that keeps its items and the current
// position and draws the current item's text; no scrolling. Not the vendor's code.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List mData = new ArrayList();
    private int mCurrentItemPosition;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dark text by day, light text at night
        mPaint.setColor((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES ? Color.WHITE : Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18f * getResources().getDisplayMetrics().density);
    }

    public void setData(List data) {
        mData = data;
        mCurrentItemPosition = Math.max(0, Math.min(mCurrentItemPosition, data.size() - 1));
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        mCurrentItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mData.isEmpty()) {
            final float baseline = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(mCurrentItemPosition)), getWidth() / 2f, baseline, mPaint);
        }
    }
}
