/*
 * A ConstraintLayout that clips its children to a rounded rectangle the size of the view, with a
 * 25-pixel corner radius by default. onSizeChanged rebuilds the clip path and dispatchDraw applies
 * it.
 */
package com.dalvevel.commonutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundedConstraintLayout extends ConstraintLayout {

  public Path clipPath;
  public int cornerRadius = 25;

  public RoundedConstraintLayout(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    this.clipPath = new Path();
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Restoring to the saved count limits the clip to the children's drawing.
    int save = canvas.save();
    canvas.clipPath(clipPath);
    super.dispatchDraw(canvas);
    canvas.restoreToCount(save);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    RectF r = new RectF(0, 0, w, h);
    clipPath = new Path();
    clipPath.addRoundRect(r, cornerRadius, cornerRadius, Path.Direction.CW);
    clipPath.close();
  }

  /**
   * Only the next onSizeChanged builds a path with the new radius; invalidate redraws with the
   * current path.
   */
  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
    invalidate();
  }
}
