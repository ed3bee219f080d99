/*
 * Opens a date picker for the start of the range, stores the picked day in the holder and in
 * Prefs, and has the activity choose its first and last measurements again. The holder's listener
 * must be the BeforeAndAfterActivity.
 */
package app.beforeandafter.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAACalendarOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import java.util.Calendar;

/**
 * Picks the start date (from 00:00 of the day); it is saved and the start and end measurements
 * are picked again.
 */
public final class StartDateClickListener implements View.OnClickListener {
    public final BAACalendarOptionVH holder;

    public StartDateClickListener(final BAACalendarOptionVH holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // The listener of the holder must be a BeforeAndAfterActivity.
        final BeforeAndAfterActivity activity = (BeforeAndAfterActivity) holder.listener;
        // With no start date yet the picker opens on the end date, so one of the two must be set.
        final Calendar current = holder.startDate != null ? holder.startDate : holder.endDate;
        activity.showDatePicker("START_DATE", new DatePickerDialog(holder.getContext(), (picker, year, month, day) -> {
            final Calendar startDate = Calendar.getInstance();
            // Clearing first zeroes the time fields and milliseconds, so picking any day stores
            // exactly 00:00:00.000 of it.
            startDate.clear();
            // DatePickerDialog gives a zero-based month, which Calendar.set also takes, so no
            // adjustment is needed.
            startDate.set(year, month, day);
            holder.startDate = startDate;
            holder.updateStartDateLabel();
            // The start is saved as epoch milliseconds, which keeps it across screen restarts.
            Prefs.putLong("com.valvino.bodydiary.BAA_START_TIMESTAMP", startDate.getTimeInMillis());
            // Re-selection runs only after the holder and Prefs hold the new start.
            activity.findFirstAndLast();
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)));
    }
}
