// Stand-in for MPAndroidChart's LineChart: a plain View that draws each data set as straight
// segments between its entries scaled into the view, highlights the entry nearest a tap and draws
// the marker over it; no axes, zoom or drag. Not the vendor's code.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends View {

    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPadding = Utils.convertDpToPixel(8f);
    private Description mDescription = new Description();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.BLACK;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private float mMaxHighlightDistance = Utils.convertDpToPixel(500f);
    private float mPhaseY = 1f;
    private Highlight mHighlight;
    private Entry mHighlightedEntry;
    private float mMinX;
    private float mMaxX;
    private float mMinY;
    private float mMaxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mHighlightedEntry = null;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Distance in dp. */
    public void setMaxHighlightDistance(float distDp) {
        mMaxHighlightDistance = Utils.convertDpToPixel(distDp);
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public boolean valuesToHighlight() {
        return mHighlight != null;
    }

    /** Grows the values from the bottom of the view to their place over the given time. */
    public void animateY(int durationMillis) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && computeBounds()) {
            mHighlight = null;
            mHighlightedEntry = null;
            float nearest = mMaxHighlightDistance;
            for (int i = 0; i < mData.getDataSets().size(); i++) {
                final ILineDataSet set = mData.getDataSets().get(i);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (int j = 0; j < set.getEntryCount(); j++) {
                    final Entry e = set.getEntryForIndex(j);
                    final float distance = (float) Math.hypot(toPixelX(e.getX()) - event.getX(),
                            toPixelY(e.getY()) - event.getY());
                    if (distance <= nearest) {
                        nearest = distance;
                        mHighlight = new Highlight(e.getX(), e.getY(), i);
                        mHighlightedEntry = e;
                    }
                }
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || !computeBounds()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            for (int j = 1; j < set.getEntryCount(); j++) {
                final Entry from = set.getEntryForIndex(j - 1);
                final Entry to = set.getEntryForIndex(j);
                canvas.drawLine(toPixelX(from.getX()), toPixelY(from.getY()),
                        toPixelX(to.getX()), toPixelY(to.getY()), mPaint);
            }
        }
        if (mMarker != null && mDrawMarkers && valuesToHighlight()) {
            mMarker.refreshContent(mHighlightedEntry, mHighlight);
            mMarker.draw(canvas, toPixelX(mHighlightedEntry.getX()), toPixelY(mHighlightedEntry.getY()));
        }
    }

    /** Finds the range of all entries; false when there is none. */
    private boolean computeBounds() {
        boolean any = false;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                final Entry e = set.getEntryForIndex(j);
                if (!any) {
                    mMinX = mMaxX = e.getX();
                    mMinY = mMaxY = e.getY();
                    any = true;
                }
                mMinX = Math.min(mMinX, e.getX());
                mMaxX = Math.max(mMaxX, e.getX());
                mMinY = Math.min(mMinY, e.getY());
                mMaxY = Math.max(mMaxY, e.getY());
            }
        }
        return any;
    }

    private float toPixelX(float x) {
        final float width = getWidth() - 2 * mPadding;
        return mMaxX == mMinX ? getWidth() / 2f : mPadding + (x - mMinX) / (mMaxX - mMinX) * width;
    }

    private float toPixelY(float y) {
        final float height = getHeight() - 2 * mPadding;
        final float scaled = mMaxY == mMinY ? 0.5f : (y - mMinY) / (mMaxY - mMinY);
        return getHeight() - mPadding - scaled * mPhaseY * height;
    }
}
