/*
 * Builds a DatePickerDialog that opens on a given calendar's day, optionally bounded by a minimum
 * and a maximum date. When VersionUtils reports a legacy version, the dialog uses the Holo light
 * dialog theme. Any bound below zero counts as absent. A maximum below the minimum is only logged,
 * so the picker then keeps only its minimum bound.
 */
package app.core;

import androidx.appcompat.view.ContextThemeWrapper;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;

import app.log.AppLogger;

import java.util.Calendar;
import java.util.Date;

public class DatePickerUtils {

    public static final String TAG = "o";

    /**
     * minDate and maxDate are epoch milliseconds. Pass -1 or any negative value to leave that
     * bound unset.
     */
    public static DatePickerDialog createDatePicker(Context context, Calendar calendar,
                                                    long minDate, long maxDate,
                                                    DatePickerDialog.OnDateSetListener dateSetListener) {
        Context themedContext = context;

        if (VersionUtils.isLegacyVersion()) {

            // Wrap the context in the Holo light dialog theme
            ContextThemeWrapper themeWrapper = new ContextThemeWrapper(
                    context,
                    android.R.style.Theme_Holo_Light_Dialog);

            themedContext = themeWrapper;

        }

        // The year, the month (zero-based, as Calendar gives it) and the day of month become the
        // initial selection; calendar's time-of-day fields play no part.
        DatePickerDialog datePicker = new DatePickerDialog(
                themedContext,
                dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        if (minDate > -1) {
            AppLogger.logDebug(TAG, "setMinDate " + new Date(minDate));
            datePicker.getDatePicker().setMinDate(minDate);
        }

        if (maxDate > -1) {

            // With no minimum (-1), any non-negative maxDate passes this check. With minDate 5000
            // and maxDate 3000, the max is skipped and only the log line below is written.
            if (maxDate >= minDate) {

                AppLogger.logDebug(TAG, "setMaxDate " + new Date(maxDate));
                datePicker.getDatePicker().setMaxDate(maxDate);

            } else {
                AppLogger.log(Log.DEBUG, TAG, "maxDate " + new Date(maxDate) + " < minDate " + new Date(minDate),
                        null, null);
            }


        }

        return datePicker;
    }

}
