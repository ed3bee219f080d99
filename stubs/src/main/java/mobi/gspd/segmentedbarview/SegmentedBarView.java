// Stand-in for SegmentedBarView: a plain View that draws its segments side by side as coloured
// rectangles, each as wide as its range, with its text in the middle. Not the vendor's code.
package mobi.gspd.segmentedbarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Draws segments as rectangles, ranges scaled from the first segment's minimum to the last's
 * maximum across the width, with centred white text; null or empty lists draw nothing.
 */
public class SegmentedBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Segment> mSegments;

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setSegments(List<Segment> segments) {
        mSegments = segments;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSegments == null || mSegments.isEmpty()) {
            return;
        }
        final float min = mSegments.get(0).minValue;
        final float range = mSegments.get(mSegments.size() - 1).maxValue - min;
        final float baseline = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
        for (Segment segment : mSegments) {
            final float left = (segment.minValue - min) / range * getWidth();
            final float right = (segment.maxValue - min) / range * getWidth();
            mPaint.setColor(segment.color);
            canvas.drawRect(left, 0f, right, getHeight(), mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawText(segment.descriptionText, (left + right) / 2f, baseline, mPaint);
        }
    }
}
