package weighttracker.settings.views;

import android.app.DatePickerDialog;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import java.util.Calendar;

import app.ui.weighttracker.listeners.StartDateChangeRunnable;

/**
 * The start option panel: counting from the first day of the year or from a start date. A tap on
 * the shown date opens a date picker; the picked date is saved and queued as the new start.
 */
public class StartOptionView {

    public final View optionContainer;

    public StartOptionView(WeightTrackerActivity activity, View optionContainer) {
        this.optionContainer = optionContainer;
        activity.startCountingFromTv.setOnClickListener(v -> pickStartDate(activity));
    }

    private static void pickStartDate(WeightTrackerActivity activity) {
        // Ignored while the activity initialises or before it has a start date, since the picker
        // opens on that date.
        if (activity.initInProgress || activity.startDate == null) {
            return;
        }
        Calendar current = Calendar.getInstance();
        current.setTime(activity.startDate);
        // DatePickerDialog and Calendar both count months from 0, so the month passes through
        // unchanged.
        activity.showCustomDialog(new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() drops the time of day, so the stored start is midnight of the picked day in
            // the default time zone.
            picked.clear();
            picked.set(year, month, day);
            Prefs.putLong("com.valvino.bodydiary.WR_START_TIMESTAMP", picked.getTimeInMillis());
            // Saved to the preferences first, then the new start is queued on submitQueue.
            activity.submitQueue.submit(new StartDateChangeRunnable(activity, picked.getTime()));
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)));
    }
}
