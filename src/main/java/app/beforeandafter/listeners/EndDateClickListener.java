package app.beforeandafter.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BAACalendarOptionVH;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import java.util.Calendar;

/**
 * Picks the end date (up to 23:59:59 of the day); it is saved and the start and end measurements
 * are picked again.
 */
public final class EndDateClickListener implements View.OnClickListener {
    public final BAACalendarOptionVH holder;

    public EndDateClickListener(final BAACalendarOptionVH holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // The listener of the holder must be a BeforeAndAfterActivity.
        final BeforeAndAfterActivity activity = (BeforeAndAfterActivity) holder.listener;
        // The picker opens on the current end date, so endDate must be set before any click.
        final Calendar current = holder.endDate;
        activity.showDatePicker("END_DATE", new DatePickerDialog(holder.getContext(), (picker, year, month, day) -> {
            final Calendar endDate = Calendar.getInstance();
            // clear() also zeroes the milliseconds, so the end is exactly 23:59:59.000 of the
            // picked day in the default time zone.
            endDate.clear();
            // The month is 0-based in both the picker and Calendar, so it is passed through as is.
            endDate.set(year, month, day, 23, 59, 59);
            holder.endDate = endDate;
            holder.updateEndDateLabel();
            // Stored as epoch milliseconds so the chosen end survives a restart.
            Prefs.putLong("com.valvino.bodydiary.BAA_END_TIMESTAMP", endDate.getTimeInMillis());
            activity.findFirstAndLast();
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)));
    }
}
