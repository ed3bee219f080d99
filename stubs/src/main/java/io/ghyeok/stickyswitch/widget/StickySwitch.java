// Stand-in for GwonHyeok's StickySwitch: a plain View drawn as two labels with the selected side
// highlighted; a change of side, by setDirection or by a tap, is told to the listener with the
// text of the new side. The labels come from the ss_leftText and ss_rightText attributes. Not the
// vendor's code.
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StickySwitch extends View {

    public enum Direction {
        LEFT, RIGHT
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mLeftText;
    private final String mRightText;
    private Direction mDirection = Direction.LEFT;
    private OnSelectedChangeListener mListener;

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftText = readText(context, attrs, "ss_leftText");
        mRightText = readText(context, attrs, "ss_rightText");
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14f * getResources().getDisplayMetrics().density);
    }

    public Direction getDirection() {
        return mDirection;
    }

    public void setDirection(Direction direction) {
        setDirection(direction, true);
    }

    /** The change is shown at once whether or not it is animated. */
    public void setDirection(Direction direction, boolean isAnimate) {
        if (direction == mDirection) {
            return;
        }
        mDirection = direction;
        invalidate();
        if (mListener != null) {
            mListener.onSelectedChange(direction, direction == Direction.LEFT ? mLeftText : mRightText);
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setDirection(mDirection == Direction.LEFT ? Direction.RIGHT : Direction.LEFT);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float half = getWidth() / 2f;
        final float left = mDirection == Direction.LEFT ? 0f : half;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(left, 0f, left + half, getHeight(), mPaint);
        // dark text on the selected side; the other side's text is light at night
        final boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        final float baseline = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
        mPaint.setColor(night && mDirection != Direction.LEFT ? Color.WHITE : Color.BLACK);
        canvas.drawText(mLeftText, half / 2f, baseline, mPaint);
        mPaint.setColor(night && mDirection != Direction.RIGHT ? Color.WHITE : Color.BLACK);
        canvas.drawText(mRightText, half * 1.5f, baseline, mPaint);
    }

    private static String readText(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return "";
        }
        final int resId = attrs.getAttributeResourceValue(APP_NAMESPACE, name, 0);
        if (resId != 0) {
            return context.getString(resId);
        }
        final String value = attrs.getAttributeValue(APP_NAMESPACE, name);
        return value == null ? "" : value;
    }
}
