/*
 * Manages a date range picker for the before/after screen. Two text buttons show the start and end
 * dates in the supplied DateFormat. Tapping either button passes this holder to a click listener,
 * which can replace startDate or endDate and call the matching update method to refresh the label.
 * On construction the start date comes from an explicit timestamp or a stored weight-change start
 * date and may stay null. The end date is always set and defaults to the current time.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.settings2.LegacyProfileImporter;
import app.beforeandafter.listeners.StartDateClickListener;
import app.beforeandafter.listeners.EndDateClickListener;
import app.log.AppLogger;

import java.text.DateFormat;
import java.util.Calendar;

public class BAACalendarOptionVH {

    public final LinearLayout container;
    public final DateFormat dateFormat;
    public final CalendarOptionListener listener;

    @BindView(R.id.start_date_btn)
    public TextView startDateBtn;

    @BindView(R.id.end_date_btn)
    public TextView endDateBtn;

    public Calendar startDate;
    public Calendar endDate;

    public final long startTimestamp;
    public final long endTimestamp;


    public BAACalendarOptionVH(final LinearLayout container, final DateFormat dateFormat,
                               final long startTimestamp, final long endTimestamp,
                               final CalendarOptionListener listener) {
        // Binding comes first because the listener wiring and label updates below dereference both
        // buttons.
        ButterKnife.bind(this, container);
        this.container = container;
        this.dateFormat = dateFormat;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.listener = listener;

        startDateBtn.setOnClickListener(new StartDateClickListener(this));
        endDateBtn.setOnClickListener(new EndDateClickListener(this));


        // Only a positive timestamp counts as an override. A value of 0 or less falls back to the
        // stored start date, and if none is stored, startDate stays null and the label shows a
        // placeholder.
        if (startTimestamp > 0) {
            AppLogger.log(Log.DEBUG, "BAACalendarOptionVH", "OVERRIDE START TIMESTAMP", null, null);
            startDate = Calendar.getInstance();
            startDate.setTimeInMillis(startTimestamp);
        } else if (LegacyProfileImporter.hasWeightChangeStartDate()) {
            startDate = Calendar.getInstance();
            startDate.setTimeInMillis(LegacyProfileImporter.getWeightChangeStartDate());
        }

        updateStartDateLabel();

        // Without an override the end date is the current moment. Only an overriding timestamp is
        // pushed to the end of its day.
        endDate = Calendar.getInstance();
        if (endTimestamp > 0) {
            AppLogger.log(Log.DEBUG, "BAACalendarOptionVH", "OVERRIDE END TIMESTAMP", null, null);
            endDate.setTimeInMillis(endTimestamp);
            // Moves the override to 23:59:59.000 of the same calendar day in the default time
            // zone. For example, a timestamp at 08:15 becomes 23:59:59 that day, so the end covers
            // the whole last day.
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 59);
            endDate.set(Calendar.MILLISECOND, 0);
        }
        updateEndDateLabel();
    }

    public final Context getContext() {
        return container.getContext();
    }

    public void setVisible(final boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateStartDateLabel() {
        // A missing start date shows the double_dash string rather than a formatted date.
        if (startDate == null) {
            startDateBtn.setText(getContext().getString(R.string.double_dash));
            AppLogger.logInfo("BAACalendarOptionVH", "updateStartDateLabel() --");
        } else {
            AppLogger.logInfo("BAACalendarOptionVH", "updateStartDateLabel() " + startDate.getTime());
            startDateBtn.setText(dateFormat.format(startDate.getTime()));
        }
    }

    /**
     * There is no null check because the constructor always assigns endDate, so callers must not
     * set it to null.
     */
    public final void updateEndDateLabel() {
        AppLogger.logInfo("BAACalendarOptionVH", "updateEndDateLabel() " + endDate.getTime());

        endDateBtn.setText(dateFormat.format(endDate.getTime()));
    }

    /**
     * An empty interface: the constructor only stores the implementation in the listener field.
     */
    public interface CalendarOptionListener {
    }

}
