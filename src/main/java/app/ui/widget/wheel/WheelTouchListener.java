/*
 * Turns taps on a wheel picker into single steps: a tap below the centered row selects the next
 * item and a tap above selects the previous one, both wrapping at the ends. It installs itself as
 * the picker's touch listener, computes the centered row's bounds from the view height on the
 * first touch, and feeds every event to a gesture detector whose only active callback is
 * onSingleTapUp.
 */
package app.ui.widget.wheel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.aigestudio.wheelpicker.WheelPicker;

import app.log.AppLogger;

public class WheelTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener {

  public final static String TAG = WheelTouchListener.class.getSimpleName();

  public final GestureDetectorCompat
  gestureDetector;
  public       WheelPicker wheelPicker;
  public       int         topBound;
  public       int         bottomBound;
  public       boolean     ready;
  public       int         visibleCount;

  public WheelTouchListener(Context context,
                            WheelPicker wheelPicker, int visibleCount) {
    gestureDetector =
        new GestureDetectorCompat(context, this);
    this.wheelPicker = wheelPicker;
    this.visibleCount = visibleCount;
    this.wheelPicker.setOnTouchListener(this);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {

  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    // Example with 5 items: at position 4 a tap below gives (4+1)%5 = 0, and at position 0 a tap
    // above gives -1, which becomes 5-1 = 4. Taps between the bounds change nothing.
    if (e.getY() > bottomBound) {
      AppLogger.logDebug(TAG, "below");
      wheelPicker.setSelectedItemPosition((wheelPicker.getCurrentItemPosition() + 1) % wheelPicker.getData().size() );
    } else if (e.getY() < topBound) {
      AppLogger.logDebug(TAG, "above");
      int newpos = wheelPicker.getCurrentItemPosition() - 1;
      if (newpos < 0) {
        newpos = wheelPicker.getData().size() - 1;
      } else {
        newpos = newpos % wheelPicker.getData().size();
      }
      wheelPicker.setSelectedItemPosition(newpos);
    } else AppLogger.logDebug(TAG, "middle");
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e) {

  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (!ready) {
      // bounds of the centered item, computed once the view has been measured
      final int height = v.getHeight();
      // Example: a height of 300 and a visibleCount of 5 give third = 300/5/2 = 30, so the middle
      // band runs from 120 to 180. visibleCount must not be zero.
      final int third = height / visibleCount / 2;
      final int center = height / 2;
      topBound = center - third;
      bottomBound = center + third;
      ready = true;
    }
    // onDown returns false, so a down event is not consumed here and still reaches the picker's
    // own touch handling.
    return gestureDetector.onTouchEvent(event);
  }
}
