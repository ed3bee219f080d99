/*
 * Shows a popup over a highlighted chart point with a measurement's weight, date and time, and
 * note, and turns a short tap on it into a click. refreshContent fills the text and attaches the
 * edit click listener. draw records where the marker landed, and the chart's touch handler uses
 * that position to send touches here. onTouchEvent then fires the root view's click when the press
 * and release are under 500 ms apart.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;

import app.units.UnitFormat;
import app.chart.ui.ChartEventMarker;
import app.chart.ui.MarkerEditClickListener;
import app.log.AppLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Custom implementation of the MarkerView, with text views.
 */
public class CustomMarkerView extends MarkerView {
    public static final String TAG = CustomMarkerView.class.getSimpleName();

    public final ChartEventMarker unitFormatter;
    public final int unit;

    public final SimpleDateFormat timeFormat;
    @BindView(R.id.marker_root_view)
    public View markerRootView;
    @BindView(R.id.marker_title_tv)
    public TextView titleTv;
    @BindView(R.id.marker_subtitle_tv)
    public TextView subtitleTv;
    @BindView(R.id.marker_body_tv)
    public TextView bodyTv;
    @BindView(R.id.marker_cta_iv)
    public ImageView ctaIv;

    public final DateFormat dateFormat;
    public final Date date;
    /**
     * Wall-clock time of the last ACTION_DOWN, used to time the tap.
     */
    public long lastTouchTime;
    public MPPointF cachedOffset;

    /**
     * Top-left corner of the marker as last drawn, in chart coordinates. The chart reads it to
     * hit-test touches.
     */
    public float posX;
    public float posY;

    public CustomMarkerView(Context context,
                            ChartEventMarker unitFormatter,
                            int unit,
                            SimpleDateFormat timeFormat) {
        super(context, R.layout.chart_cutom_marker_view);
        AppLogger.logDebug(TAG, "CustomMarkerView()");
        this.unitFormatter = unitFormatter;
        this.unit = unit;
        this.timeFormat = timeFormat;

        // Bind the inflated marker layout to this view.
        ButterKnife.bind(this, this);
        // This must stay after the bind above, which is what fills markerRootView.
        markerRootView.setClickable(true);
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        // One Date is reused by every refresh instead of allocating one per highlight.
        date = new Date();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
        // The offset is computed from the same position passed to the base draw, so adding it
        // gives the marker's top-left corner on the canvas.
        final MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        this.posX = posX + offset.x;
        this.posY = posY + offset.y;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        final Object data = e.getData();
        // Entries whose data is not a Measurement leave the previous text and listener in place
        // and skip the parent refresh.
        if (data instanceof Measurement) {
            final Measurement measurement = (Measurement) data;
            titleTv.setText(UnitFormat.format(unit, measurement.getWeight()));
            date.setTime(measurement.getTimestamp());
            // The locale's medium date and the caller's time pattern are joined by a space, and
            // both are taken from the one reused Date.
            final String daDate = dateFormat.format(date) + " " + timeFormat.format(date);
            subtitleTv.setText(daDate);
            bodyTv.setText(measurement.getNote());
            // A new listener replaces the old one on each refresh, so a click always edits the
            // measurement currently shown.
            markerRootView.setOnClickListener(new MarkerEditClickListener(this, measurement));

            // Calling the parent method at the end allows the view
            // to be relayout since it's content has changed.
            super.refreshContent(e, highlight);
        }
    }

    @Override
    public MPPointF getOffset() {
        // Centre the marker horizontally over the touched point and place it 15px above it.
        if (cachedOffset == null) {
            // For example, a 200 by 80 marker gives (-100, -95). Width and height are read only on
            // the first call, because the cached point is reused after that.
            final int offsetX = -(getWidth() / 2);
            final int offsetY = -getHeight() - 15;
            cachedOffset = new MPPointF(offsetX, offsetY);
        }
        return cachedOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchTime = Calendar.getInstance().getTimeInMillis();
        } else if (action == MotionEvent.ACTION_UP &&
                Calendar.getInstance().getTimeInMillis() - lastTouchTime < 500) {
            // A release within 500 ms of the press counts as a tap. Pressed at 1000 ms and
            // released at 1400 ms, the click fires; released at 1600 ms, it does not. The click
            // runs the listener set in refreshContent.
            markerRootView.performClick();
        }
        // The event still goes to the base handler whether or not a click was fired.
        return super.onTouchEvent(event);
    }
}
