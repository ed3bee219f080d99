/*
 * Lets an animator give one child a circular reveal: while revealing is true, the child that
 * revealInfo.target returns is drawn clipped to a circle of revealRadius around revealInfo's
 * center. Other children draw normally, and revealInfo must be set before revealing is enabled.
 */
package com.dalvevel.commonutils.widget.reveallayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.core.common.widget.reveal.base.RevealableLayout;

public class RevealLinearLayout extends LinearLayout implements RevealableLayout {

	public float revealRadius;
	public final Rect hitRect = new Rect();
	public Path clipPath = new Path();
	public RevealInfo revealInfo;
	public boolean revealing;

	public RevealLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {

		if (revealing && child == revealInfo.target.get()) {
			// The saved count lets restoreToCount remove the clip, so siblings drawn later are not
			// clipped.
			int state = canvas.save();
			clipPath.reset();
			clipPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealRadius, Path.Direction.CW);
			canvas.clipPath(clipPath);

			boolean result = super.drawChild(canvas, child, drawingTime);

			canvas.restoreToCount(state);
			return result;

		} else {
			return super.drawChild(canvas, child, drawingTime);
		}
	}

	@Override
	public float getRevealRadius() {
		return revealRadius;
	}

	@Override
	public void setRevealRadius(float radius) {
		this.revealRadius = radius;
		// update clipping circle
		revealInfo.target.get().getHitRect(hitRect);
		// Only the target's hit rect, in this layout's coordinates, is redrawn with the new
		// circle.
		invalidate(hitRect);
	}

}
