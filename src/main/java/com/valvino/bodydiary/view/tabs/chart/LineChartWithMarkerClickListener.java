/*
 * A LineChart that gives touches landing on a visible CustomMarkerView to the marker instead of
 * the chart, so the marker can be tapped while it is shown.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class LineChartWithMarkerClickListener extends LineChart {

    public LineChartWithMarkerClickListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasHandled = false;
        // True only when a marker is set, marker drawing is on and some value is highlighted.
        final boolean isMarkerVisible = mMarker != null && mDrawMarkers && valuesToHighlight();
        if (isMarkerVisible && getMarker() instanceof CustomMarkerView) {
            // get the marker on touched and send the dispatch event to it.
            final CustomMarkerView markerView = (CustomMarkerView) getMarker();
            // The box is built from the corner stored by the marker's last draw. A posX of 50.7
            // truncates to 50, so the box can sit up to one pixel off.
            final Rect markerBounds = new Rect(
                    (int) markerView.posX,
                    (int) markerView.posY,
                    (int) markerView.posX + markerView.getWidth(),
                    (int) markerView.posY + markerView.getHeight());

            final boolean touchedOnMarker = markerBounds.contains(
                    (int) event.getX(), (int) event.getY());
            if (touchedOnMarker) {
                // dispatch the touch to the marker without passing it to the chart.
                markerView.dispatchTouchEvent(event);
                wasHandled = true;
            }
        }
        // Touches outside the marker, or with no marker shown, get the normal chart handling.
        return wasHandled ? wasHandled : super.onTouchEvent(event);
    }
}
